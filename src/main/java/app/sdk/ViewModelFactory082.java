package app.sdk;

import android.app.Application;

public final class ViewModelFactory082 extends rg6 implements o54 {
    public static final ViewModelFactory082 INSTANCE = new ViewModelFactory082(2);

    public ViewModelFactory082(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        xh9 scope2 = (xh9) object;
        xh2 paramHolder = (xh2) object2;
        rf5.f(scope2, "$this$viewModel");
        // Caller values are not used. paramHolder is never read after this check.
        rf5.f(paramHolder, "it");
        i09 factory = g09.a;
        // ApiService and CryptoRepository come through the SessionManager's scope, each with its
        // own SessionManager lookup. Application and Logger4 come from scope2.
        return new CryptoCarouselViewModel((Application) scope2.b(null, factory.b(Application.class), null),
                (ApiService) SdkUtils.getScopeFromState((SessionManager) scope2.b(null, factory.b(SessionManager.class), null)).b(null, factory.b(ApiService.class), null),
                (CryptoRepository) SdkUtils.getScopeFromState((SessionManager) scope2.b(null, factory.b(SessionManager.class), null)).b(null, factory.b(CryptoRepository.class), null),
                (Logger4) scope2.b(null, factory.b(Logger4.class), null));
    }
}
