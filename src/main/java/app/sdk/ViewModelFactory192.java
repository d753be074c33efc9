package app.sdk;

import android.app.Application;

public final class ViewModelFactory192 extends rg6 implements o54 {
    public static final ViewModelFactory192 INSTANCE = new ViewModelFactory192(2);

    public ViewModelFactory192(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        xh9 scope2 = (xh9) object;
        xh2 paramHolder = (xh2) object2;
        rf5.f(scope2, "$this$viewModel");
        // Caller values are unused; paramHolder is only checked.
        rf5.f(paramHolder, "it");
        i09 factory = g09.a;
        // UserRepository2 and ItemSource come through the SessionManager's scope, each with a
        // separate SessionManager lookup. Application and Logger4 come from scope2.
        return new PortfolioJarPollingViewModel((Application) scope2.b(null, factory.b(Application.class), null),
                (UserRepository2) SdkUtils.getScopeFromState((SessionManager) scope2.b(null, factory.b(SessionManager.class), null)).b(null, factory.b(UserRepository2.class), null),
                (ItemSource) SdkUtils.getScopeFromState((SessionManager) scope2.b(null, factory.b(SessionManager.class), null)).b(null, factory.b(ItemSource.class), null),
                (Logger4) scope2.b(null, factory.b(Logger4.class), null));
    }
}
