package app.sdk;

import android.app.Application;

public final class ViewModelFactory222 extends rg6 implements o54 {
    public static final ViewModelFactory222 INSTANCE = new ViewModelFactory222(2);

    public ViewModelFactory222(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        xh9 scope2 = (xh9) object;
        xh2 paramHolder = (xh2) object2;
        rf5.f(scope2, "$this$viewModel");
        // paramHolder is never read after this check.
        rf5.f(paramHolder, "it");
        i09 factory = g09.a;
        // Only PortfolioRepository goes through the SessionManager's scope. Application and
        // Logger4 come straight from scope2.
        return new PortfolioViewModel((Application) scope2.b(null, factory.b(Application.class), null),
                (PortfolioRepository) SdkUtils.getScopeFromState((SessionManager) scope2.b(null, factory.b(SessionManager.class), null)).b(null, factory.b(PortfolioRepository.class), null),
                (Logger4) scope2.b(null, factory.b(Logger4.class), null));
    }
}
