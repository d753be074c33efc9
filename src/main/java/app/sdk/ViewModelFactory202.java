package app.sdk;

import android.app.Application;

public final class ViewModelFactory202 extends rg6 implements o54 {
    public static final ViewModelFactory202 INSTANCE = new ViewModelFactory202(2);

    public ViewModelFactory202(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        xh9 scope2 = (xh9) object;
        xh2 paramHolder = (xh2) object2;
        rf5.f(scope2, "$this$viewModel");
        rf5.f(paramHolder, "<name for destructuring parameter 0>");
        i09 factory = g09.a;
        // Index 0 must hold a String, or the cast throws ClassCastException. It goes third, after
        // the session-scoped ApiService.
        String str = (String) paramHolder.a(0, factory.b(String.class));
        // ApiService and CurrencyRepository come from the SessionManager's scope. Application and
        // Logger4 come from scope2.
        return new TransactionDetailViewModel((Application) scope2.b(null, factory.b(Application.class), null),
                (ApiService) SdkUtils.getScopeFromState((SessionManager) scope2.b(null, factory.b(SessionManager.class), null)).b(null, factory.b(ApiService.class), null),
                str,
                (CurrencyRepository) SdkUtils.getScopeFromState((SessionManager) scope2.b(null, factory.b(SessionManager.class), null)).b(null, factory.b(CurrencyRepository.class), null),
                (Logger4) scope2.b(null, factory.b(Logger4.class), null));
    }
}
