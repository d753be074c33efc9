package app.sdk;

import android.app.Application;

import j$.time.Clock;

/**
 * Builds BillsOverviewViewModel from locals. Lookups run in the order of these statements, not in
 * constructor order.
 */
public final class ViewModelFactoryThird extends Lambda implements Function2 {

    static public final ViewModelFactoryThird INSTANCE = new ViewModelFactoryThird(2);

    public ViewModelFactoryThird(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        ReflectionFactory factory = Reflection.factory;
        Application application = (Application) viewModel.get(null, factory.getOrCreateKotlinClass(Application.class), null);
        // This SessionManager is passed to the view model. Each session lookup below fetches it
        // again from the receiver scope rather than reusing this local.
        SessionManager sessionManager = (SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null);
        ImageLoader imageLoader = (ImageLoader) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(ImageLoader.class), null);
        BillsRepository billsRepository = (BillsRepository) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(BillsRepository.class), null);
        JarsRepository jarsRepository = (JarsRepository) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(JarsRepository.class), null);
        CurrencyRepository currencyRepository = (CurrencyRepository) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(CurrencyRepository.class), null);
        ConfigRepository configRepository = (ConfigRepository) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(ConfigRepository.class), null);
        KycStore kycStore = (KycStore) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(KycStore.class), null);
        // Every String binding shares the type String, so the regionKey argument is what selects
        // this value.
        String region = (String) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(String.class), HttpClientFactory.regionKey);
        FlagStore flagStore = (FlagStore) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(FlagStore.class), null);
        Clock clock = (Clock) viewModel.get(null, factory.getOrCreateKotlinClass(Clock.class), null);
        Logger logger = (Logger) viewModel.get(null, factory.getOrCreateKotlinClass(Logger.class), null);
        // currencyRepository is resolved fourth but passed third, and region comes before clock.
        // Reordering the locals changes lookup order only; this argument list alone fixes the
        // parameter mapping.
        return new BillsOverviewViewModel(application, sessionManager, currencyRepository, imageLoader, billsRepository, jarsRepository, configRepository, kycStore, flagStore, region, clock, logger);
    }
}
