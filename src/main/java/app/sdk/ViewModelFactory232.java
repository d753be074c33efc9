package app.sdk;

import android.app.Application;

public final class ViewModelFactory232 extends rg6 implements o54 {
    public static final ViewModelFactory232 INSTANCE = new ViewModelFactory232(2);

    public ViewModelFactory232(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        xh9 scope2 = (xh9) object;
        xh2 paramHolder = (xh2) object2;
        rf5.f(scope2, "$this$viewModel");
        // No caller values are used; paramHolder is only checked.
        rf5.f(paramHolder, "it");
        i09 factory = g09.a;
        // SessionManager is fetched three times: once passed in directly, and twice more to reach
        // CurrencyRepository and UserRepository2 through its scope.
        return new KycNetWorthViewModel((Application) scope2.b(null, factory.b(Application.class), null),
                (SessionManager) scope2.b(null, factory.b(SessionManager.class), null),
                (CurrencyRepository) SdkUtils.getScopeFromState((SessionManager) scope2.b(null, factory.b(SessionManager.class), null)).b(null, factory.b(CurrencyRepository.class), null),
                (UserRepository2) SdkUtils.getScopeFromState((SessionManager) scope2.b(null, factory.b(SessionManager.class), null)).b(null, factory.b(UserRepository2.class), null),
                (Logger4) scope2.b(null, factory.b(Logger4.class), null));
    }
}
