package app.sdk;

import android.app.DownloadManager;
import android.content.SharedPreferences;

import com.minolia.douughapp.fraud.SardineFraudDetector;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.firebase.messaging.FirebaseMessaging;

import j$.time.Clock;

import java.util.HashSet;

/**
 * Module body that registers every service below as a lazily created singleton in the module's
 * definition set. It returns nothing useful; the module is changed in place.
 */
public final class ServicesModule extends Lambda implements Function1 {
    /**
     * Shared instance with arity 1, matching the single module receiver that invoke takes.
     */
    public static final ServicesModule instance = new ServicesModule(1);

    public ServicesModule(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object destination) {
        ModuleDefinition $this$module = (ModuleDefinition) destination;
        // The argument must be the ModuleDefinition being filled. Null is rejected before any
        // definition is added.
        Intrinsics.checkNotNullParameter($this$module, "$this$module");

        ClockFactory singleOpt = ClockFactory.instance; // Singleton
        // With false, no definition here is built when the module loads; each is built on its
        // first request.
        boolean isCreatedAtStart = false;
        // makeOptions is called again for every definition, so each gets its own options object
        // even where the variable is reused.
        Options2 options = $this$module.makeOptions(isCreatedAtStart);
        // Every definition uses the module's scope qualifier, so all of them resolve in the same
        // scope.
        ScopeQualifier qualifier0 = $this$module.scopeQualifier;
        Kind singleKind0 = Kind.Single;
        ReflectionFactory cf = Reflection.factory;
        // A null qualifier means Clock is resolved by type alone, unlike the few types registered
        // under defKey.
        BeanDefinition defX0 = new BeanDefinition<>(qualifier0, cf.getOrCreateKotlinClass(Clock.class), null, singleOpt, singleKind0, options);
        // The definitions form a HashSet, so the order of the adds below does not give a
        // resolution order, and adding an equal definition again has no effect.
        HashSet destinationDefs = $this$module.definitions;
        FlowCombineFactory.add(destinationDefs, defX0);

        SessionManagerFactory singleOpt2 = SessionManagerFactory.instance; // Singleton
        Options2 options2 = $this$module.makeOptions(isCreatedAtStart);
        FlowCombineFactory.add(destinationDefs, new BeanDefinition<>(qualifier0, cf.getOrCreateKotlinClass(SessionManager.class), null, singleOpt2, singleKind0, options2));

        DefaultSettingsFactory singleOpt3 = DefaultSettingsFactory.instance; // Singleton
        Options2 options3 = $this$module.makeOptions(isCreatedAtStart);
        FlowCombineFactory.add(destinationDefs, new BeanDefinition<>(qualifier0, cf.getOrCreateKotlinClass(DefaultSettings.class), null, singleOpt3, singleKind0, options3));

        DownloadManagerProvider singleDManagerProvider = DownloadManagerProvider.instance; // Singleton
        Options2 options4 = $this$module.makeOptions(isCreatedAtStart);
        FlowCombineFactory.add(destinationDefs, new BeanDefinition<>(qualifier0, cf.getOrCreateKotlinClass(DownloadManager.class), null, singleDManagerProvider, singleKind0, options4));

        // SharedPreferences, ImageStore and ImageLoader are registered under this key. Lookups for
        // those types must pass the same qualifier or they will not match.
        DefaultKey defKey = ModuleQualifiers.defaultKey;
        SharedPreferencesFactory singleSharedPrefFac = SharedPreferencesFactory.instance; // Singleton
        Options2 options5 = $this$module.makeOptions(isCreatedAtStart);
        FlowCombineFactory.add(destinationDefs, new BeanDefinition<>(qualifier0, cf.getOrCreateKotlinClass(SharedPreferences.class), defKey, singleSharedPrefFac, singleKind0, options5));

        ConfigFactory singleConfigFactory = ConfigFactory.instance; // Singleton
        Options2 options6 = $this$module.makeOptions(isCreatedAtStart);
        FlowCombineFactory.add(destinationDefs, new BeanDefinition<>(qualifier0, cf.getOrCreateKotlinClass(Config.class), null, singleConfigFactory, singleKind0, options6));

        ApiUrlProviderFactory apiUrlProviderFactory = ApiUrlProviderFactory.instance; // Singleton
        Options2 options7 = $this$module.makeOptions(isCreatedAtStart);
        FlowCombineFactory.add(destinationDefs, new BeanDefinition<>(qualifier0, cf.getOrCreateKotlinClass(ApiUrlProvider.class), null, apiUrlProviderFactory, singleKind0, options7));

        PlacesClientFactory placesClientFactory = PlacesClientFactory.instance; // Singleton
        Options2 options8 = $this$module.makeOptions(isCreatedAtStart);
        FlowCombineFactory.add(destinationDefs, new BeanDefinition<>(qualifier0, cf.getOrCreateKotlinClass(PlacesClient.class), null, placesClientFactory, singleKind0, options8));

        ImageFactory imageFactory = ImageFactory.instance; // Singleton
        Options2 options9 = $this$module.makeOptions(isCreatedAtStart);
        FlowCombineFactory.add(destinationDefs, new BeanDefinition<>(qualifier0, cf.getOrCreateKotlinClass(ImageStore.class), defKey, imageFactory, singleKind0, options9));

        ImageLoaderFactory imageLoaderFactory = ImageLoaderFactory.instance; // Singleton
        Options2 options10 = $this$module.makeOptions(isCreatedAtStart);
        BeanDefinition imageLoaderDef = new BeanDefinition<>(qualifier0, cf.getOrCreateKotlinClass(ImageLoader.class), defKey, imageLoaderFactory, singleKind0, options10);
        FlowCombineFactory.add(destinationDefs, imageLoaderDef);
        // close callback for the image loader definition
        FragmentExtensions.bind(imageLoaderDef, ImageLoaderCloseFactory.instance);

        ApiServiceFactory apiServiceFactory = ApiServiceFactory.instance; // Singleton
        // options2 is reassigned from here on; each following definition still gets a fresh
        // options object from makeOptions.
        options2 = $this$module.makeOptions(isCreatedAtStart);
        FlowCombineFactory.add(destinationDefs, new BeanDefinition<>(qualifier0, cf.getOrCreateKotlinClass(AuthApi.class), null, apiServiceFactory, singleKind0, options2));

        LoggerFactoryModule loggerFactoryModule = LoggerFactoryModule.instance; // Singleton
        options2 = $this$module.makeOptions(isCreatedAtStart);
        FlowCombineFactory.add(destinationDefs, new BeanDefinition<>(qualifier0, cf.getOrCreateKotlinClass(Logger2.class), null, loggerFactoryModule, singleKind0, options2));

        ResolvedServiceFactory resolvedServiceFactory = ResolvedServiceFactory.instance; // Singleton
        options2 = $this$module.makeOptions(isCreatedAtStart);
        FlowCombineFactory.add(destinationDefs, new BeanDefinition<>(qualifier0, cf.getOrCreateKotlinClass(ResolvedService.class), null, resolvedServiceFactory, singleKind0, options2));

        BranchLoggerFactory branchLoggerFactory = BranchLoggerFactory.instance; // Singleton
        options2 = $this$module.makeOptions(isCreatedAtStart);
        // The fully qualified name pins registration to the logging package's BranchLogger.
        // Lookups must use that exact class.
        FlowCombineFactory.add(destinationDefs, new BeanDefinition<>(qualifier0, cf.getOrCreateKotlinClass(com.minolia.douughapp.logging.BranchLogger.class), null, branchLoggerFactory, singleKind0, options2));

        AppServiceFactory appServiceFactory = AppServiceFactory.instance; // Singleton
        options2 = $this$module.makeOptions(isCreatedAtStart);
        FlowCombineFactory.add(destinationDefs, new BeanDefinition<>(qualifier0, cf.getOrCreateKotlinClass(AppService.class), null, appServiceFactory, singleKind0, options2));

        FirebaseMessagingProvider firebaseMessagingProvider = FirebaseMessagingProvider.instance; // Singleton
        options2 = $this$module.makeOptions(isCreatedAtStart);
        FlowCombineFactory.add(destinationDefs, new BeanDefinition<>(qualifier0, cf.getOrCreateKotlinClass(FirebaseMessaging.class), null, firebaseMessagingProvider, singleKind0, options2));

        DeviceRegistrationManagerFactory deviceRegistrationManagerFactory = DeviceRegistrationManagerFactory.instance; // Singleton
        options2 = $this$module.makeOptions(isCreatedAtStart);
        FlowCombineFactory.add(destinationDefs, new BeanDefinition<>(qualifier0, cf.getOrCreateKotlinClass(DeviceRegistrationManager.class), null, deviceRegistrationManagerFactory, singleKind0, options2));

        CategoryIconPrefetcherFactory categoryIconPrefetcherFactory = CategoryIconPrefetcherFactory.instance; // Singleton
        options2 = $this$module.makeOptions(isCreatedAtStart);
        FlowCombineFactory.add(destinationDefs, new BeanDefinition<>(qualifier0, cf.getOrCreateKotlinClass(CategoryIconPrefetcher.class), null, categoryIconPrefetcherFactory, singleKind0, options2));

        PrefetchDependenciesFactory prefetchDependenciesFactory = PrefetchDependenciesFactory.instance; // Singleton
        options2 = $this$module.makeOptions(isCreatedAtStart);
        FlowCombineFactory.add(destinationDefs, new BeanDefinition<>(qualifier0, cf.getOrCreateKotlinClass(PrefetchDependencies.class), null, prefetchDependenciesFactory, singleKind0, options2));

        CoreServiceFactory coreServiceFactory = CoreServiceFactory.instance; // Singleton
        options2 = $this$module.makeOptions(isCreatedAtStart);
        FlowCombineFactory.add(destinationDefs, new BeanDefinition<>(qualifier0, cf.getOrCreateKotlinClass(CoreService.class), null, coreServiceFactory, singleKind0, options2));

        SyncServiceFactory syncServiceFactory = SyncServiceFactory.instance; // Singleton
        options2 = $this$module.makeOptions(isCreatedAtStart);
        FlowCombineFactory.add(destinationDefs, new BeanDefinition<>(qualifier0, cf.getOrCreateKotlinClass(SyncService.class), null, syncServiceFactory, singleKind0, options2));

        ViewModelFactory viewModelFactory = ViewModelFactory.instance; // Singleton
        options2 = $this$module.makeOptions(isCreatedAtStart);
        FlowCombineFactory.add(destinationDefs, new BeanDefinition<>(qualifier0, cf.getOrCreateKotlinClass(ViewModelRegistry.class), null, viewModelFactory, singleKind0, options2));

        SessionState2Factory sessionStateFactory = SessionState2Factory.instance; // Singleton
        options2 = $this$module.makeOptions(isCreatedAtStart);
        FlowCombineFactory.add(destinationDefs, new BeanDefinition<>(qualifier0, cf.getOrCreateKotlinClass(SessionState2.class), null, sessionStateFactory, singleKind0, options2));

        DepositSweeperPrefetcherFactory depositSweeperPrefetcherFactory = DepositSweeperPrefetcherFactory.instance; // Singleton
        options2 = $this$module.makeOptions(isCreatedAtStart);
        FlowCombineFactory.add(destinationDefs, new BeanDefinition<>(qualifier0, cf.getOrCreateKotlinClass(DepositSweeperPrefetcher.class), null, depositSweeperPrefetcherFactory, singleKind0, options2));

        ServiceFactory serviceFactory = ServiceFactory.instance; // Singleton
        options2 = $this$module.makeOptions(isCreatedAtStart);
        // The provider's name differs from the registered type. Requests for
        // ReferralCodePrefetcher get whatever ServiceFactory builds, since the registered class
        // decides the lookup.
        FlowCombineFactory.add(destinationDefs, new BeanDefinition<>(qualifier0, cf.getOrCreateKotlinClass(ReferralCodePrefetcher.class), null, serviceFactory, singleKind0, options2));

        VirtualCardCapabilityManagerFactory virtualCardCapabilityManagerFactory = VirtualCardCapabilityManagerFactory.instance; // Singleton
        options2 = $this$module.makeOptions(isCreatedAtStart);
        FlowCombineFactory.add(destinationDefs, new BeanDefinition<>(qualifier0, cf.getOrCreateKotlinClass(VirtualCardCapabilityManager.class), null, virtualCardCapabilityManagerFactory, singleKind0, options2));

        SardineFraudDetectorFactory sardineFraudDetectorFactory = SardineFraudDetectorFactory.instance; // Singleton
        options2 = $this$module.makeOptions(isCreatedAtStart);
        FlowCombineFactory.add(destinationDefs, new BeanDefinition<>(qualifier0, cf.getOrCreateKotlinClass(SardineFraudDetector.class), null, sardineFraudDetectorFactory, singleKind0, options2));

        FundingSourcesPrefetcherFactory fundingSourcesPrefetcherFactory = FundingSourcesPrefetcherFactory.instance; // Singleton
        options2 = $this$module.makeOptions(isCreatedAtStart);
        FlowCombineFactory.add(destinationDefs, new BeanDefinition<>(qualifier0, cf.getOrCreateKotlinClass(FundingSourcesPrefetcher.class), null, fundingSourcesPrefetcherFactory, singleKind0, options2));

        ContextDefinition contextDefinition = ContextDefinition.INSTANCE; // Singleton
        options2 = $this$module.makeOptions(isCreatedAtStart);
        // Here too the provider name differs from the registered type; the class passed to
        // getOrCreateKotlinClass is what callers resolve.
        FlowCombineFactory.add(destinationDefs, new BeanDefinition<>(qualifier0, cf.getOrCreateKotlinClass(PlaidHandlerFactory.class), null, contextDefinition, singleKind0, options2));

        AccountServiceFactory accountServiceFactory = AccountServiceFactory.instance; // Singleton
        options2 = $this$module.makeOptions(isCreatedAtStart);
        FlowCombineFactory.add(destinationDefs, new BeanDefinition<>(qualifier0, cf.getOrCreateKotlinClass(AccountService.class), null, accountServiceFactory, singleKind0, options2));

        PaymentServiceFactory paymentServiceFactory = PaymentServiceFactory.instance; // Singleton
        options2 = $this$module.makeOptions(isCreatedAtStart);
        FlowCombineFactory.add(destinationDefs, new BeanDefinition<>(qualifier0, cf.getOrCreateKotlinClass(PaymentService.class), null, paymentServiceFactory, singleKind0, options2));

        SessionWatcherFactory sessionWatcherFactory = SessionWatcherFactory.instance; // Singleton
        options2 = $this$module.makeOptions(isCreatedAtStart);
        BeanDefinition def13 = new BeanDefinition<>(qualifier0, cf.getOrCreateKotlinClass(SessionWatcher.class), null, sessionWatcherFactory, singleKind0, options2);
        FlowCombineFactory.add(destinationDefs, def13);
        // close callback for the session watcher definition
        FragmentExtensions.bind(def13, OwnerFactory.instance);

        TypedSupplierFactory typedSupplierFactory = TypedSupplierFactory.instance; // Singleton
        options2 = $this$module.makeOptions(isCreatedAtStart);
        FlowCombineFactory.add(destinationDefs, new BeanDefinition<>(qualifier0, cf.getOrCreateKotlinClass(TypedSupplier.class), null, typedSupplierFactory, singleKind0, options2));

        ContextProviderDefinition contextProviderDefinition = ContextProviderDefinition.INSTANCE; // Singleton
        options2 = $this$module.makeOptions(isCreatedAtStart);
        // ConfigProvider is registered separately from Config, so the two are resolved as distinct
        // types.
        FlowCombineFactory.add(destinationDefs, new BeanDefinition<>(qualifier0, cf.getOrCreateKotlinClass(ConfigProvider.class), null, contextProviderDefinition, singleKind0, options2));
        return Unit.INSTANCE;
    }
}
