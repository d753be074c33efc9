package app.sdk;

import android.app.Application;

/**
 * Builds a DepositSweeperPreferencesViewModel from the DepositSweeperPrefRequest at position 0.
 * ViewModelFactoryC2 builds the variant that also takes a Clock.
 */
public final class ViewModelFactoryD2 extends Lambda implements Function2 {
    public static final ViewModelFactoryD2 INSTANCE = new ViewModelFactoryD2(2);

    public ViewModelFactoryD2(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DepositSweeperPreferencesViewModel depositSweeperPreferencesViewModel;
        Scope2 scope2 = (Scope2) obj;
        ParamHolder paramHolder = (ParamHolder) obj2;
        Intrinsics.f(scope2, "$this$viewModel");
        Intrinsics.f(paramHolder, "<name for destructuring parameter 0>");
        DepositSweeperPrefRequest depositSweeperPrefRequest = (DepositSweeperPrefRequest) paramHolder.get(0, Reflection.a.b(DepositSweeperPrefRequest.class));
        Application application = (Application) scope2.get(null, Reflection.a.b(Application.class), null);
        CurrencyRepository currencyRepository = (CurrencyRepository) SdkUtils.getScope((SessionManager) scope2.get(null, Reflection.a.b(SessionManager.class), null)).get(null, Reflection.a.b(CurrencyRepository.class), null);
        DepositGroupRepository depositGroupRepository = (DepositGroupRepository) SdkUtils.getScope((SessionManager) scope2.get(null, Reflection.a.b(SessionManager.class), null)).get(null, Reflection.a.b(DepositGroupRepository.class), null);
        // The ImageLoader comes from scope2 under HttpClientFactory.imageLoaderQualifier. The two
        // repositories above come from the scope SdkUtils.getScope returns.
        ImageLoader imageLoader = (ImageLoader) scope2.get(null, Reflection.a.b(ImageLoader.class), HttpClientFactory.imageLoaderQualifier);
        Logger4 logger4 = (Logger4) scope2.get(null, Reflection.a.b(Logger4.class), null);
        depositSweeperPreferencesViewModel = new DepositSweeperPreferencesViewModel(application, depositSweeperPrefRequest, currencyRepository, depositGroupRepository, imageLoader, logger4);
        return depositSweeperPreferencesViewModel;
    }
}
