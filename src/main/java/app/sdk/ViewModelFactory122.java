package app.sdk;

import android.app.Application;

public final class ViewModelFactory122 extends rg6 implements o54 {
    public static final ViewModelFactory122 INSTANCE = new ViewModelFactory122(2);

    @Override
    public final Object invoke(Object object, Object object2) {
        xh9 scope2 = (xh9) object;
        xh2 paramHolder = (xh2) object2;
        rf5.f(scope2, "$this$viewModel");
        rf5.f(paramHolder, "<name for destructuring parameter 0>");
        i09 factory = g09.a;
        // Index 0 must hold a KycAddress. It goes third, between UserRepository2 and
        // SessionManager.
        KycAddress kycAddress = (KycAddress) paramHolder.a(0, factory.b(KycAddress.class));
        // SessionManager is fetched three times: once passed on directly, and twice to reach
        // UserRepository2 and the String keyed by HttpClientFactory.regionKey.
        return new KycAddressViewModel2((Application) scope2.b(null, factory.b(Application.class), null),
                (UserRepository2) SdkUtils.getScopeFromState((SessionManager) scope2.b(null, factory.b(SessionManager.class), null)).b(null, factory.b(UserRepository2.class), null),
                kycAddress,
                (SessionManager) scope2.b(null, factory.b(SessionManager.class), null),
                (String) SdkUtils.getScopeFromState((SessionManager) scope2.b(null, factory.b(SessionManager.class), null)).b(null, factory.b(String.class), HttpClientFactory.regionKey),
                (Logger4) scope2.b(null, factory.b(Logger4.class), null));
    }

    public ViewModelFactory122(int i) {
        super(i);
    }
}
