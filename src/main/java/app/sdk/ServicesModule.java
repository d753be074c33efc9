/*
 * Fills a Koin module with singleton definitions for the clock, session, JSON, preferences,
 * networking, image loading, logging, messaging, prefetching and startup services. Each definition
 * pairs a requested type with a factory object's shared instance. Most have no name qualifier, so
 * callers resolve them by type alone; SharedPreferences, ImageStore and ImageLoader are keyed by
 * ModuleQualifiers.defaultKey. The logger definition is also bound to two more types, and two
 * definitions carry a close callback.
 */
package app.sdk;
import com.amplitude.api.AmplitudeClient;
import coil.ImageLoader;
import com.squareup.moshi.Moshi;

import android.app.DownloadManager;
import android.content.SharedPreferences;

import com.minolia.douughapp.fraud.SardineFraudDetector;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.firebase.messaging.FirebaseMessaging;

import java.time.Clock;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Callbacks;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.dsl.DefinitionBindingKt;

/**
 * Module body that registers every service below as a lazily created singleton in the Koin
 * module. It returns nothing useful; the module is changed in place.
 */
public final class ServicesModule extends Lambda implements Function1 {
    /**
     * A single shared instance is enough because invoke keeps no state between calls. Arity 1
     * matches the one Module argument.
     */
    public static final ServicesModule instance = new ServicesModule(1);

    public ServicesModule(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object destination) {
        // Any argument that is not a Module fails this cast with ClassCastException. A null gets
        // past the cast and is stopped by the check below.
        Module $this$module = (Module) destination;
        // The argument must be the Module being filled. Null is rejected before any
        // definition is added.
        Intrinsics.checkNotNullParameter($this$module, "$this$module");

        // The Clock entry comes first, but Koin resolves lazily, so factories registered before or
        // after it can both request it.
        ClockFactory singleOpt = ClockFactory.instance; // Singleton
        // No definition here is passed to prepareForCreationAtStart, so none is built when the
        // module loads; each is built on its first request.
        // Every definition uses the root scope qualifier, so all of them resolve in the same
        // scope.
        Qualifier qualifier0 = ScopeRegistry.Companion.getRootScopeQualifier();
        // One Kind value serves every entry below, so each is a Singleton. SingleInstanceFactory
        // creates the value on the first get and returns that same object on every later get.
        Kind singleKind0 = Kind.Singleton;
        // Arguments in order: scope qualifier, primary type, name qualifier (null here, so the
        // Clock is found by type alone), the factory, the kind, and an empty list of secondary
        // types.
        BeanDefinition defX0 = new BeanDefinition<>(qualifier0, Reflection.getOrCreateKotlinClass(Clock.class), null, singleOpt, singleKind0, CollectionsKt.emptyList());
        // indexPrimaryType maps each definition in the module by its type, qualifier and scope.
        $this$module.indexPrimaryType(new SingleInstanceFactory<>(defX0));

        SessionManagerFactory singleOpt2 = SessionManagerFactory.instance; // Singleton
        // Type, qualifier and scope together must be unique. Registering SessionManager a second
        // time without a new qualifier would clash with this entry, and Koin's override setting
        // decides whether the later one wins or loading fails.
        $this$module.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<>(qualifier0, Reflection.getOrCreateKotlinClass(SessionManager.class), null, singleOpt2, singleKind0, CollectionsKt.emptyList())));

        DefaultSettingsFactory singleOpt3 = DefaultSettingsFactory.INSTANCE; // Singleton
        // Moshi is built by DefaultSettingsFactory, so every consumer shares the one instance that
        // factory makes.
        $this$module.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<>(qualifier0, Reflection.getOrCreateKotlinClass(Moshi.class), null, singleOpt3, singleKind0, CollectionsKt.emptyList())));

        DownloadManagerProvider singleDManagerProvider = DownloadManagerProvider.instance; // Singleton
        $this$module.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<>(qualifier0, Reflection.getOrCreateKotlinClass(DownloadManager.class), null, singleDManagerProvider, singleKind0, CollectionsKt.emptyList())));

        // Only callers that pass this same qualifier find the definitions that carry it. A plain
        // get for SharedPreferences without it does not match the entry below.
        Qualifier defKey = ModuleQualifiers.defaultKey;
        SharedPreferencesFactory singleSharedPrefFac = SharedPreferencesFactory.instance; // Singleton
        $this$module.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<>(qualifier0, Reflection.getOrCreateKotlinClass(SharedPreferences.class), defKey, singleSharedPrefFac, singleKind0, CollectionsKt.emptyList())));

        ConfigFactory singleConfigFactory = ConfigFactory.instance; // Singleton
        $this$module.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<>(qualifier0, Reflection.getOrCreateKotlinClass(Config.class), null, singleConfigFactory, singleKind0, CollectionsKt.emptyList())));

        ApiUrlProviderFactory apiUrlProviderFactory = ApiUrlProviderFactory.instance; // Singleton
        // ApiUrlProvider is registered without a qualifier, so any other unnamed ApiUrlProvider
        // definition would collide with it.
        $this$module.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<>(qualifier0, Reflection.getOrCreateKotlinClass(ApiUrlProvider.class), null, apiUrlProviderFactory, singleKind0, CollectionsKt.emptyList())));

        PlacesClientFactory placesClientFactory = PlacesClientFactory.instance; // Singleton
        $this$module.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<>(qualifier0, Reflection.getOrCreateKotlinClass(PlacesClient.class), null, placesClientFactory, singleKind0, CollectionsKt.emptyList())));

        ImageFactory imageFactory = ImageFactory.instance; // Singleton
        // ImageStore reuses defKey. Because the index key also holds the type, the one name on
        // SharedPreferences, ImageStore and ImageLoader still gives three separate keys.
        $this$module.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<>(qualifier0, Reflection.getOrCreateKotlinClass(ImageStore.class), defKey, imageFactory, singleKind0, CollectionsKt.emptyList())));

        ImageLoaderFactory imageLoaderFactory = ImageLoaderFactory.instance; // Singleton
        // Kept in a local so callbacks can be attached after the definition is indexed.
        BeanDefinition imageLoaderDef = new BeanDefinition<>(qualifier0, Reflection.getOrCreateKotlinClass(ImageLoader.class), defKey, imageLoaderFactory, singleKind0, CollectionsKt.emptyList());
        $this$module.indexPrimaryType(new SingleInstanceFactory<>(imageLoaderDef));
        // close callback for the image loader definition
        imageLoaderDef.setCallbacks(new Callbacks<>(ImageLoaderCloseFactory.instance));

        ApiServiceFactory apiServiceFactory = ApiServiceFactory.INSTANCE; // Singleton
        // The AuthApi type is built by ApiServiceFactory.
        $this$module.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<>(qualifier0, Reflection.getOrCreateKotlinClass(AuthApi.class), null, apiServiceFactory, singleKind0, CollectionsKt.emptyList())));

        LoggerFactoryModule loggerFactoryModule = LoggerFactoryModule.INSTANCE; // Singleton
        // Logger2 is the primary type. The bind calls below add Logger4 and Logger as secondary
        // types of this same definition, so all three resolve to one instance.
        SingleInstanceFactory loggerFactory = new SingleInstanceFactory<>(new BeanDefinition<>(qualifier0, Reflection.getOrCreateKotlinClass(Logger2.class), null, loggerFactoryModule, singleKind0, CollectionsKt.emptyList()));
        $this$module.indexPrimaryType(loggerFactory);
        // Screens and services take the same logger as Logger4 or as Logger.
        DefinitionBindingKt.bind(new KoinDefinition<>($this$module, loggerFactory), Reflection.getOrCreateKotlinClass(Logger4.class));
        DefinitionBindingKt.bind(new KoinDefinition<>($this$module, loggerFactory), Reflection.getOrCreateKotlinClass(Logger.class));

        AmplitudeClientFactory amplitudeClientFactory = AmplitudeClientFactory.instance; // Singleton
        // The AmplitudeClient library client is held as one shared instance, like the app's own
        // services.
        $this$module.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<>(qualifier0, Reflection.getOrCreateKotlinClass(AmplitudeClient.class), null, amplitudeClientFactory, singleKind0, CollectionsKt.emptyList())));

        BranchLoggerFactory branchLoggerFactory = BranchLoggerFactory.instance; // Singleton
        $this$module.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<>(qualifier0, Reflection.getOrCreateKotlinClass(com.minolia.douughapp.logging.BranchLogger.class), null, branchLoggerFactory, singleKind0, CollectionsKt.emptyList())));

        AppServiceFactory appServiceFactory = AppServiceFactory.instance; // Singleton
        $this$module.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<>(qualifier0, Reflection.getOrCreateKotlinClass(AppService.class), null, appServiceFactory, singleKind0, CollectionsKt.emptyList())));

        FirebaseMessagingProvider firebaseMessagingProvider = FirebaseMessagingProvider.INSTANCE; // Singleton
        // FirebaseMessaging comes from its provider object instead of being built here, and is
        // cached after the first request like every other entry.
        $this$module.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<>(qualifier0, Reflection.getOrCreateKotlinClass(FirebaseMessaging.class), null, firebaseMessagingProvider, singleKind0, CollectionsKt.emptyList())));

        DeviceRegistrationManagerFactory deviceRegistrationManagerFactory = DeviceRegistrationManagerFactory.instance; // Singleton
        // DeviceRegistrationManager, the prefetchers and the services below follow the same
        // pattern: no name qualifier, root scope, one instance each.
        $this$module.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<>(qualifier0, Reflection.getOrCreateKotlinClass(DeviceRegistrationManager.class), null, deviceRegistrationManagerFactory, singleKind0, CollectionsKt.emptyList())));

        CategoryIconPrefetcherFactory categoryIconPrefetcherFactory = CategoryIconPrefetcherFactory.instance; // Singleton
        $this$module.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<>(qualifier0, Reflection.getOrCreateKotlinClass(CategoryIconPrefetcher.class), null, categoryIconPrefetcherFactory, singleKind0, CollectionsKt.emptyList())));

        PrefetchDependenciesFactory prefetchDependenciesFactory = PrefetchDependenciesFactory.instance; // Singleton
        $this$module.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<>(qualifier0, Reflection.getOrCreateKotlinClass(PrefetchDependencies.class), null, prefetchDependenciesFactory, singleKind0, CollectionsKt.emptyList())));

        CoreServiceFactory coreServiceFactory = CoreServiceFactory.instance; // Singleton
        $this$module.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<>(qualifier0, Reflection.getOrCreateKotlinClass(CoreService.class), null, coreServiceFactory, singleKind0, CollectionsKt.emptyList())));

        SyncServiceFactory syncServiceFactory = SyncServiceFactory.instance; // Singleton
        $this$module.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<>(qualifier0, Reflection.getOrCreateKotlinClass(SyncService.class), null, syncServiceFactory, singleKind0, CollectionsKt.emptyList())));

        ViewModelFactory viewModelFactory = ViewModelFactory.instance; // Singleton
        // The ReferralCodePrefetcher type is supplied by ViewModelFactory.
        $this$module.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<>(qualifier0, Reflection.getOrCreateKotlinClass(ReferralCodePrefetcher.class), null, viewModelFactory, singleKind0, CollectionsKt.emptyList())));

        SessionState2Factory sessionStateFactory = SessionState2Factory.instance; // Singleton
        // SessionState2 is its own singleton, so every consumer that asks for it shares one state
        // object.
        $this$module.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<>(qualifier0, Reflection.getOrCreateKotlinClass(SessionState2.class), null, sessionStateFactory, singleKind0, CollectionsKt.emptyList())));

        DepositSweeperPrefetcherFactory depositSweeperPrefetcherFactory = DepositSweeperPrefetcherFactory.instance; // Singleton
        $this$module.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<>(qualifier0, Reflection.getOrCreateKotlinClass(DepositSweeperPrefetcher.class), null, depositSweeperPrefetcherFactory, singleKind0, CollectionsKt.emptyList())));

        VirtualCardCapabilityManagerFactory virtualCardCapabilityManagerFactory = VirtualCardCapabilityManagerFactory.instance; // Singleton
        $this$module.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<>(qualifier0, Reflection.getOrCreateKotlinClass(VirtualCardCapabilityManager.class), null, virtualCardCapabilityManagerFactory, singleKind0, CollectionsKt.emptyList())));

        SardineFraudDetectorFactory sardineFraudDetectorFactory = SardineFraudDetectorFactory.instance; // Singleton
        $this$module.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<>(qualifier0, Reflection.getOrCreateKotlinClass(SardineFraudDetector.class), null, sardineFraudDetectorFactory, singleKind0, CollectionsKt.emptyList())));

        FundingSourcesPrefetcherFactory fundingSourcesPrefetcherFactory = FundingSourcesPrefetcherFactory.instance; // Singleton
        $this$module.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<>(qualifier0, Reflection.getOrCreateKotlinClass(FundingSourcesPrefetcher.class), null, fundingSourcesPrefetcherFactory, singleKind0, CollectionsKt.emptyList())));

        ContextDefinition contextDefinition = ContextDefinition.INSTANCE; // Singleton
        $this$module.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<>(qualifier0, Reflection.getOrCreateKotlinClass(PlaidHandlerFactory.class), null, contextDefinition, singleKind0, CollectionsKt.emptyList())));

        AccountServiceFactory accountServiceFactory = AccountServiceFactory.instance; // Singleton
        $this$module.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<>(qualifier0, Reflection.getOrCreateKotlinClass(AccountService.class), null, accountServiceFactory, singleKind0, CollectionsKt.emptyList())));

        PaymentServiceFactory paymentServiceFactory = PaymentServiceFactory.instance; // Singleton
        $this$module.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<>(qualifier0, Reflection.getOrCreateKotlinClass(PaymentService.class), null, paymentServiceFactory, singleKind0, CollectionsKt.emptyList())));

        SessionWatcherFactory sessionWatcherFactory = SessionWatcherFactory.instance; // Singleton
        // Kept in a local, like the image loader definition, so its callbacks can be set after
        // indexing.
        BeanDefinition def13 = new BeanDefinition<>(qualifier0, Reflection.getOrCreateKotlinClass(SessionWatcher.class), null, sessionWatcherFactory, singleKind0, CollectionsKt.emptyList());
        $this$module.indexPrimaryType(new SingleInstanceFactory<>(def13));
        // close callback for the session watcher definition
        def13.setCallbacks(new Callbacks<>(SessionWatcherCloseAction.instance));

        TypedSupplierFactory typedSupplierFactory = TypedSupplierFactory.instance; // Singleton
        // TypedSupplier is registered without a qualifier, so a request for it matches only by
        // type.
        $this$module.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<>(qualifier0, Reflection.getOrCreateKotlinClass(TypedSupplier.class), null, typedSupplierFactory, singleKind0, CollectionsKt.emptyList())));

        ContextProviderDefinition contextProviderDefinition = ContextProviderDefinition.INSTANCE; // Singleton
        // ConfigProvider is supplied by ContextProviderDefinition, a different object from
        // ConfigFactory, which supplies Config.
        $this$module.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<>(qualifier0, Reflection.getOrCreateKotlinClass(ConfigProvider.class), null, contextProviderDefinition, singleKind0, CollectionsKt.emptyList())));

        // The start's own objects, which MinoliaApp resolves after the prefetchers above.
        $this$module.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<>(qualifier0, Reflection.getOrCreateKotlinClass(LaunchPrefetcher.class), null, LaunchPrefetcherFactory.instance, singleKind0, CollectionsKt.emptyList())));
        // Like every entry above, these are built only on first request, so their order here does
        // not set the order in which they are created.
        $this$module.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<>(qualifier0, Reflection.getOrCreateKotlinClass(StartupPrefetcher.class), null, StartupPrefetcherFactory.instance, singleKind0, CollectionsKt.emptyList())));
        $this$module.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<>(qualifier0, Reflection.getOrCreateKotlinClass(PreferencePrefetcher.class), null, PreferencePrefetcherFactory.instance, singleKind0, CollectionsKt.emptyList())));
        $this$module.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<>(qualifier0, Reflection.getOrCreateKotlinClass(SessionRestorer.class), null, SessionRestorerFactory.instance, singleKind0, CollectionsKt.emptyList())));
        $this$module.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<>(qualifier0, Reflection.getOrCreateKotlinClass(AccountSession.class), null, AccountSessionFactory.instance, singleKind0, CollectionsKt.emptyList())));
        // UserIdentityManager is the last definition. One added after it follows the same pattern
        // and can be resolved once the module is loaded.
        $this$module.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<>(qualifier0, Reflection.getOrCreateKotlinClass(UserIdentityManager.class), null, UserIdentityManagerFactory.instance, singleKind0, CollectionsKt.emptyList())));
        return Unit.INSTANCE;
    }
}
