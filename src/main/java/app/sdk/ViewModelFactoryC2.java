package app.sdk;

import android.app.Application;

import j$.time.Clock;

/**
 * This variant also injects a Clock. It reads a DepositSweeperPrefRequest from position 0, the
 * same layout ViewModelFactoryD2 reads.
 */
public final class ViewModelFactoryC2 extends Lambda implements Function2 {
    public static final ViewModelFactoryC2 INSTANCE = new ViewModelFactoryC2(2);

    public ViewModelFactoryC2(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DepositSweeperPreferencesViewModel2 depositSweeperPreferencesViewModel;
        Scope2 scope2 = (Scope2) obj;
        ParamHolder paramHolder = (ParamHolder) obj2;
        Intrinsics.f(scope2, "$this$viewModel");
        Intrinsics.f(paramHolder, "<name for destructuring parameter 0>");
        DepositSweeperPrefRequest depositSweeperPrefRequest = (DepositSweeperPrefRequest) paramHolder.get(0, Reflection.a.b(DepositSweeperPrefRequest.class));
        Application application = (Application) scope2.get(null, Reflection.a.b(Application.class), null);
        // The Clock comes from scope2, not from the SdkUtils.getScope scope.
        Clock clock = (Clock) scope2.get(null, Reflection.a.b(Clock.class), null);
        CurrencyRepository currencyRepository = (CurrencyRepository) SdkUtils.getScope((SessionManager) scope2.get(null, Reflection.a.b(SessionManager.class), null)).get(null, Reflection.a.b(CurrencyRepository.class), null);
        DepositGroupRepository depositGroupRepository = (DepositGroupRepository) SdkUtils.getScope((SessionManager) scope2.get(null, Reflection.a.b(SessionManager.class), null)).get(null, Reflection.a.b(DepositGroupRepository.class), null);
        // This ImageLoader comes from scope2 under HttpClientFactory.imageLoaderQualifier, not
        // from the SdkUtils.getScope scope. Dropping the qualifier would request the unqualified
        // binding instead.
        ImageLoader imageLoader = (ImageLoader) scope2.get(null, Reflection.a.b(ImageLoader.class), HttpClientFactory.imageLoaderQualifier);
        Logger4 logger4 = (Logger4) scope2.get(null, Reflection.a.b(Logger4.class), null);
        depositSweeperPreferencesViewModel = new DepositSweeperPreferencesViewModel2(application, depositSweeperPrefRequest, clock, currencyRepository, depositGroupRepository, imageLoader, logger4);
        return depositSweeperPreferencesViewModel;
    }
}
