package app.sdk;

import android.app.Application;
import android.content.SharedPreferences;

import j$.time.Clock;

public final class ViewModelFactory182 extends rg6 implements o54 {
    public static final ViewModelFactory182 INSTANCE = new ViewModelFactory182(2);

    @Override
    public final Object invoke(Object object, Object object2) {
        xh9 scope2 = (xh9) object;
        xh2 paramHolder = (xh2) object2;
        rf5.f(scope2, "$this$viewModel");
        // paramHolder is never read after this check; every argument comes from lookups.
        rf5.f(paramHolder, "it");
        i09 factory = g09.a;
        Application application = (Application) scope2.b(null, factory.b(Application.class), null);
        // This and seven more session-scoped dependencies below, SharedPreferences included, each
        // make their own SessionManager lookup.
        CurrencyRepository currencyRepository = (CurrencyRepository) SdkUtils.getScopeFromState((SessionManager) scope2.b(null, factory.b(SessionManager.class), null)).b(null, factory.b(CurrencyRepository.class), null);
        // ImageLoader and Clock come from scope2, and ImageLoader is keyed by
        // HttpClientFactory.typeKey. ViewModelFactory032 instead takes ImageLoader from the
        // session scope with null.
        return new PulseTabViewModel(application, currencyRepository, (ImageLoader) scope2.b(null, factory.b(ImageLoader.class), HttpClientFactory.typeKey), (Clock) scope2.b(null, factory.b(Clock.class), null), (JarsRepository) SdkUtils.getScopeFromState((SessionManager) scope2.b(null, factory.b(SessionManager.class), null)).b(null, factory.b(JarsRepository.class), null), (InsightsRepository) SdkUtils.getScopeFromState((SessionManager) scope2.b(null, factory.b(SessionManager.class), null)).b(null, factory.b(InsightsRepository.class), null), (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) scope2.b(null, factory.b(SessionManager.class), null)).b(null, factory.b(AccountsRepository.class), null), (FlagStore) SdkUtils.getScopeFromState((SessionManager) scope2.b(null, factory.b(SessionManager.class), null)).b(null, factory.b(FlagStore.class), null), (CryptoRepository) SdkUtils.getScopeFromState((SessionManager) scope2.b(null, factory.b(SessionManager.class), null)).b(null, factory.b(CryptoRepository.class), null), (PlaidHandlerFactory) SdkUtils.getScopeFromState((SessionManager) scope2.b(null, factory.b(SessionManager.class), null)).b(null, factory.b(PlaidHandlerFactory.class), null), (SharedPreferences) SdkUtils.getScopeFromState((SessionManager) scope2.b(null, factory.b(SessionManager.class), null)).b(null, factory.b(SharedPreferences.class), null), (Logger4) scope2.b(null, factory.b(Logger4.class), null));
    }

    public ViewModelFactory182(int i) {
        super(i);
    }
}
