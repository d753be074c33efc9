/*
 * Builds and holds the object graph for loading and rendering interstitial ads. It takes modules
 * from its caller and shared app-wide providers from a RootComponent parent. The constructor
 * creates every field in dependency order, feeding earlier fields into later factories, and groups
 * them into provider sets and maps: a signal pipeline, a 29-source signal set, listener sets and a
 * six-entry renderer map keyed by renderer name. createRenderer then resolves concrete values from
 * these providers and from the parent, and assembles one AdRenderingSession for the "interstitial"
 * format, building its signals, settings, load pipeline, cache loader and adapter loader inline.
 * getAdResponse, newSession and getContext expose the response provider, child AppComponent
 * sessions and the parent's application context.
 */
package app.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

// Dependency graph for interstitial ads: wires the signal, renderer and listener providers.
public final class AdComponent extends AdComponentBase {

    /**
     * Source of the shared providers (time, flags, SDK config, executors, context, caches) that
     * the constructor wires into factories. createRenderer resolves many of them again directly
     * through this field for each session it builds.
     */
    public final RootComponent parent;

    /**
     * Holds the RequestParamsModule passed in as id. createRenderer reads its requestConfiguration
     * and extras. The constructor feeds it to consentStore and to the request-parameter,
     * request-info and request-bundle factories.
     */
    public final RequestParamsModule appId;

    /**
     * Read only at the end of createRenderer, where it is handed unchanged to the
     * AdRenderingSession.
     */
    public final ClockModule clock;

    /**
     * createRenderer wraps this module directly in the PlaceholderSignal at index 4. The
     * constructor's placeholderSignalFactory instead takes the settings wrapper built from the
     * same module.
     */
    public final PlaceholderModule placeholder;

    /**
     * Holds the StorageInfoModule parameter, not a DeviceInfoModule. Inside the constructor, a
     * bare deviceInfo means the DeviceInfoModule parameter, which shadows this field. This field
     * itself is read only by createRenderer, for the storage signal at index 19.
     */
    public final StorageInfoModule deviceInfo;

    /**
     * Stored from the parameter of the same name. It feeds the ttl, retry, timeout, close, reward,
     * video, metadata and event factories, and createRenderer appends its extraListeners to the
     * lifecycle listener list.
     */
    public final NetworkConfigModule networkConfig;

    /**
     * Built from the parent's appInfoModule before anything else, because the scheduler, the
     * signals config, the cache directory, the worker pool and most signal factories take it as an
     * input.
     */
    public final ContextSourceFactory contextSource;

    /**
     * Wraps the parent's sdkConfigProvider. It is an input to signalsProvider, pairResultProvider,
     * dependenciesProvider, adapterRegistryProvider and the composed signal factory, so it must be
     * assigned before all of them.
     */
    public final ConfigProviderWrapper providerWrapper;

    /**
     * Shared by the executor listener factory and the session-info signal factory. createRenderer
     * also resolves it to build the session-info signal.
     */
    public final ValueProvider<SignalsConfig> signalsProvider;

    /**
     * First entry in the five-provider listener list behind adResponseProvider. It is built from
     * the adsId module and signalsProvider.
     */
    public final ListenerExecutorFactory executor;

    public final SchedulerFactory scheduler;

    public final ValueProvider<String> userAgent;

    public final ValueProvider<EventTracker> eventTrackerProvider;

    /**
     * InstanceProvider over the PlaceholderModule parameter. It feeds eventListener and the
     * placeholder signal factory.
     */
    public final InstanceProvider settings;

    public final ValueProvider<AdEventListener> eventListener;

    /**
     * adLoaderProvider and registryListenerProvider share one type. They are the second and third
     * entries of the listener list behind adResponseProvider, one built from eventListener and the
     * other from the listener registry and dependencies.
     */
    public final ValueProvider<ListenerPair<AdLoadListener>> adLoaderProvider;

    public final ValueProvider<PairResult> pairResultProvider;

    public final ValueProvider<ListenerRegistry> listenerRegistryProvider;

    public final ValueProvider<AppInfo> appInfoProvider;

    public final ValueProvider<AdDependencies> dependenciesProvider;

    public final ValueProvider<ListenerPair<AdLoadListener>> registryListenerProvider;

    /**
     * Built from the parent's renderer settings and adapter settings. It is shared by
     * rendererHolder and by the event, click, impression, close and app-event factories that take
     * it, and createRenderer derives its renderer listener set from it.
     */
    public final ValueProvider<RendererState> rendererProvider;

    public final RendererHolder rendererHolder;

    public final TtlFactory ttl;

    public final ConsentStoreFactory consentStore;

    public final ValueProvider<AdStatusListener> statusListenerProvider;

    public final AdRequestHandler adRequestHandler;

    public final ValueProvider<ComponentSupplier> signalsSupplier;

    public final ValueProvider<ComponentSupplier> rendererSupplier;

    /**
     * Set of pipeline components drawn from the two-stage SIGNALS/RENDERER map. It is the first
     * collection entry of the pipeline set.
     */
    public final ValueProvider<Set<ListenerPair<PipelineComponent>>> signalRenderers;

    public final ValueProvider<SignalCollector> signalCollectorProvider;

    public final ValueProvider<SignalFilter> signalFilterProvider;

    public final ValueProvider<ListenerPair<PipelineComponent>> collectorPairProvider;

    public final ValueProvider<DelayScheduler> delaySchedulerProvider;

    public final ValueProvider<ListenerPair<PipelineComponent>> delayPairProvider;

    /**
     * Built from the background executor, the parent's scheduled executor and the pipeline set. It
     * is an input to stringsProvider, the signal request factory and three renderer providers, and
     * createRenderer resolves it three times for the session, the load pipeline and the signal
     * request.
     */
    public final ValueProvider<PipelineRunner> pipelineRunnerProvider;

    public final ValueProvider<Context> contextProvider;

    public final PackageNameFactory packageNameFactory;

    public final ValueProvider<PackageInfo> packageInfoProvider;

    /**
     * stringsProvider derives from the pipeline runner and context. secondStringsProvider, further
     * down, derives from the parent's network monitor and contextSource, and only the second feeds
     * the network signal.
     */
    public final ValueProvider<PendingResult<String>> stringsProvider;

    public final ConfigWrapperFactory configWrapperFactory;

    public final ValueProvider<AdapterRegistry> adapterRegistryProvider;

    public final ValueProvider<AdConfiguration> adConfigurationProvider;

    public final ConfigStringSupplier configStringSupplier;

    public final SessionInfoSignalFactory sessionInfoProvider;

    public final ServiceSignalFactory serviceFactory;

    public final TimingSignalFactory timingSignalFactory;

    public final ListenerSetFactory flagSignalFactory;

    public final ConsentSignalFactory factory2;

    public final ListenerRegistryFactory contextSignalFactory;

    public final AdapterSignalFactory adapterSignalFactory;

    public final RequestSignalFactory requestSignalFactory;

    public final ContextListenerFactory backgroundSignalFactory;

    public final PackageSignalFactory packageSignalFactory;

    public final PlaceholderSignalFactory placeholderSignalFactory;

    public final ComposedSignalFactory composedFactory;

    public final LayoutSignalFactory layoutSignalFactory;

    public final ValueProvider<PendingResult<String>> secondStringsProvider;

    public final NetworkSignalFactory networkSignalFactory;

    public final ContextBoundSignalFactory contextBoundFactory2;

    public final AppSignalFactory appSignalFactory;

    public final ValueProvider<AppStateSnapshot> appStateProvider;

    public final ValueProvider<String> stringProvider2;

    /**
     * Output of the signal collection chain. It feeds signalsListenerProvider (the last entry of
     * the response listener list) and impressionListenerProvider4.
     */
    public final ValueProvider<CollectedSignals> collectedSignalsProvider;

    public final ValueProvider<ListenerPair<AdLoadListener>> signalsListenerProvider;

    /**
     * Built from networkConfig plus a listener set of five single providers and two collection
     * providers. Both getAdResponse and createRenderer resolve it.
     */
    public final ValueProvider<AdResponse> adResponseProvider;

    public final ValueProvider<OptOutSetting> optOutSettingProvider;

    public final ValueProvider<AdMetrics> adMetricsProvider;

    public final ValueProvider<ResponseParser> responseParserProvider;

    public final ValueProvider<AdErrorReporter> errorReporterProvider;

    /**
     * Wraps this component itself. It is handed to the RTB, third-party, first-party, custom and
     * custom-tabs renderer factories.
     */
    public final InstanceProvider providerFactory3;

    public final RtbRendererProvider providerSwitch;

    public final ThirdPartyRendererProvider adLoaderFactory2;

    public final ValueProvider<WorkerPool> workerPoolProvider;

    public final ValueProvider<WebViewLoader> webViewLoaderProvider;

    /**
     * Resolves renderers from the six-entry map built near the end of the constructor.
     * createRenderer passes the resolved lookup into the load pipeline.
     */
    public final ValueProvider<RendererResolver<InterstitialAd>> rendererResolverProvider;

    public final ValueProvider<ListenerPair<RendererListener>> rendererListenerProvider;

    public final ValueProvider<RendererListeners> rendererListenersProvider;

    public final CacheManagerFactory cacheManagerFactory;

    /**
     * Registered under the single key "Network" in createRenderer's adapter map. It combines
     * consentStore, the cache loader chain, the parent's scheduled executor and the delay
     * scheduler.
     */
    public final NetworkAdapterFactory serviceFactoryProvider;

    /**
     * These four lifecycle listener providers are each resolved once per createRenderer call.
     * Providers 1 to 3 are added near the start of the lifecycle list and provider 4 is added
     * last.
     */
    public final ValueProvider<ListenerPair<AdLifecycleListener>> lifecycleListenerProvider;

    public final ValueProvider<AdLoaderState> loaderStateProvider;

    public final ValueProvider<ListenerPair<AdLifecycleListener>> lifecycleListenerProvider2;

    public final ValueProvider<ListenerPair<AdLifecycleListener>> lifecycleListenerProvider3;

    public final ValueProvider<ListenerPair<AdLifecycleListener>> lifecycleListenerProvider4;

    public final RendererEventFactory rendererEventFactory;

    public final RendererResolverFactory networkResolverFactory;

    public final LayoutListenerFactory layoutListenerFactory;

    public final RendererClickFactory rendererClickFactory;

    public final NetworkEventFactory networkEventFactory;

    public final ValueProvider<EventQueue> eventQueueProvider;

    public final QueueSignalFactory eventQueueFactory;

    public final ConfigListenerFactory configListenerFactory;

    public final ValueProvider<ListenerPair<UnloadListener>> unloadListenerProvider;

    public final DeviceRendererFactory deviceRendererFactory;

    public final NetworkTimeoutFactory networkTimeoutFactory;

    public final NetworkRetryFactory networkRetryFactory;

    public final VersionSignalFactory layoutVersionFactory;

    public final ValueProvider<ListenerPair<ClickListener>> clickListenerProvider;

    public final RendererImpressionFactory rendererImpressionFactory;

    public final AdapterSignalFactory networkAdapterSignalFactory;

    public final NetworkEventListenerFactory networkEventListenerFactory;

    public final ValueProvider<ListenerPair<ImpressionListener>> impressionListenerProvider;

    public final ValueProvider<ListenerPair<ImpressionListener>> impressionListenerProvider2;

    public final ValueProvider<ListenerPair<ImpressionListener>> impressionListenerProvider3;

    public final RendererCloseFactory rendererCloseFactory;

    public final NetworkCloseFactory networkCloseFactory;

    public final DefaultCloseFactory defaultCloseFactory;

    public final ValueProvider<ListenerPair<ImpressionListener>> impressionListenerProvider4;

    public final ValueProvider<AppEventDispatcher> appEventDispatcherProvider;

    public final NetworkRewardFactory networkRewardFactory;

    public final DefaultRewardFactory defaultRewardFactory;

    public final NetworkVideoFactory networkVideoFactory;

    public final ValueProvider<AdMetadataDispatcher> adMetadataDispatcherProvider;

    public final AppStateFactory appStateFactory;

    public final DefaultVideoFactory defaultVideoFactory;

    /**
     * Wires every field in dependency order: each factory may only receive fields and locals
     * already assigned above it, so moving a line before its inputs breaks the build or passes
     * null. Parameters are stored under other names: code becomes parent, id becomes appId,
     * orientation becomes clock, settings becomes placeholder, and storageInfo becomes deviceInfo.
     * The settings and deviceInfo parameters shadow same-named fields of other types.
     */
    public AdComponent(RootComponent code, LayoutModule layout, AdsIdModule adsId, AdsCacheModule adsCache, DeviceInfoModule deviceInfo, NetworkConfigModule networkConfig, RequestParamsModule id, BrandInfoModule brandInfo, ClockModule orientation, PlaceholderModule settings, StorageInfoModule storageInfo) {
        super();
        this.parent = code;
        this.appId = id;
        this.clock = orientation;
        this.placeholder = settings;
        this.deviceInfo = storageInfo;
        this.networkConfig = networkConfig;

        // contextSource and providerWrapper come first because later factories, starting with
        // signalsProvider on the next lines, take them as inputs.
        AppInfoModule appInfo = code.appInfoModule;
        this.contextSource = new ContextSourceFactory(appInfo);
        this.providerWrapper = new ConfigProviderWrapper(code.sdkConfigProvider);

        // Initialize field 'signalsProvider'
        signalsProvider = ScopedProvider.scoped(new SignalsConfigFactory(this.contextSource, this.providerWrapper, 1));

        // Initialize field 'executor'
        executor = new ListenerExecutorFactory(adsId, signalsProvider, 1);
        // The scheduler only needs contextSource. It must exist before eventTrackerProvider and
        // the signal request factory, which both take it.
        this.scheduler = new SchedulerFactory(this.contextSource);

        // Initialize field 'userAgent'
        this.userAgent = ScopedProvider.scoped(UserAgentFactory.INSTANCE);

        // The event tracker combines the parent's app info and time modules, the scheduler, the
        // default event settings and userAgent. It then feeds eventListener, the pipeline
        // component registry and the WebView loader.
        AppInfoModule trackerAppInfo = code.appInfoModule;
        TimeModule timeModule = code.timeModule;
        EventSettingsFactory eventSettings = RendererDefaults.EVENT_SETTINGS;
        this.eventTrackerProvider = ScopedProvider.scoped(new EventTrackerFactory(trackerAppInfo, this.scheduler, timeModule, eventSettings, this.userAgent));
        // The bare settings here is the PlaceholderModule parameter, not the field, which is only
        // now being assigned as its wrapper.
        this.settings = InstanceProvider.ofNullable(settings);
        // eventListener is the common input for the ad-load, renderer, lifecycle, unload, click
        // and second impression providers below. Each of these pairs it with backgroundExecutor.
        this.eventListener = ScopedProvider.scoped(new EventListenerFactory(this.eventTrackerProvider, this.settings, 2));
        // One background executor factory object, reused as the executor argument of most
        // listener-pair and signal factories that follow.
        ExecutorFactory backgroundExecutor = ExecutorDefaults.BACKGROUND_EXECUTOR;
        this.adLoaderProvider = ScopedProvider.scoped(new AdLoadListenerFactory(this.eventListener, backgroundExecutor, 1));
        ValueProvider<SignalCache> signalCache = code.signalCacheProvider;
        // pairResultProvider and listenerRegistryProvider both read the parent's signal cache. The
        // registry also takes pairResult, so it must come second. It later feeds
        // registryListenerProvider, lifecycleListenerProvider3, the context signal factory and
        // impressionListenerProvider3.
        this.pairResultProvider = ScopedProvider.scoped(new PairResultFactory(signalCache, this.providerWrapper, 0));
        listenerRegistryProvider = ScopedProvider.scoped(new ListenerRegistryFactory(this.pairResultProvider, signalCache, 1));
        this.appInfoProvider = ScopedProvider.scoped(new AppInfoFactory(this.userAgent, 2));
        // dependenciesProvider joins appInfoProvider (itself derived from userAgent), the parent's
        // event reporter and providerWrapper. registryListenerProvider, lifecycleListenerProvider3
        // and impressionListenerProvider3 take it alongside the registry.
        this.dependenciesProvider = ScopedProvider.scoped(new DependenciesFactory(this.appInfoProvider, code.eventReporterProvider, this.providerWrapper));
        this.registryListenerProvider = ScopedProvider.scoped(new ListenerPairFactory(listenerRegistryProvider, backgroundExecutor, this.dependenciesProvider, 2));
        rendererProvider = ScopedProvider.scoped(new RendererStateFactory(code.rendererSettingsProvider, code.adapterSettings, 2));
        rendererHolder = new RendererHolder(rendererProvider);
        // consentStore wraps the request params module and is passed to eleven other factories.
        // These include the status listener, adapter registry, session, service, timing, composed,
        // ad-id, mediation, first-party, network adapter and loader-state factories.
        this.ttl = new TtlFactory(networkConfig);
        this.consentStore = new ConsentStoreFactory(id);
        ValueProvider<InspectorSettings> inspectorSettings = this.parent.inspectorSettingsProvider;
        this.statusListenerProvider = ScopedProvider.scoped(new StatusListenerFactory(inspectorSettings, this.consentStore, 0));
        // Pairs the status listener with the background executor. It becomes the fourth entry in
        // the listener list behind adResponseProvider.
        this.adRequestHandler = new AdRequestHandler(this.statusListenerProvider, backgroundExecutor, 0);
        signalsSupplier = ScopedProvider.scoped(SupplierDefaults.SIGNALS_SUPPLIER);
        rendererSupplier = ScopedProvider.scoped(RendererDefaults.RENDERER_SUPPLIER);
        int mapSize = ProviderMap.DEFAULT_SIZE;
        // The two-entry stage map sends SIGNALS and RENDERER to their default suppliers. The
        // component registry receives it with the event tracker, and signalRenderers wraps that
        // registry with the background executor.
        ProviderMapBuilder stageMapBuilder = new ProviderMapBuilder(2);
        stageMapBuilder.put(PipelineStage.SIGNALS, signalsSupplier);
        stageMapBuilder.put(PipelineStage.RENDERER, rendererSupplier);
        ProviderMap stageMap = stageMapBuilder.build();
        ComponentRegistryFactory componentRegistry = new ComponentRegistryFactory(this.eventTrackerProvider, stageMap);
        signalRenderers = ScopedProvider.scoped(new ComponentSetFactory(backgroundExecutor, componentRegistry, 1));
        int setSize = ProviderSet.DEFAULT_SIZE;
        // Provider sets take two lists, single providers and providers of collections. Here one
        // default collector adapter and an empty collection list make a one-element set for the
        // signal collector, which also reads pairResultProvider and the parent's time source.
        ArrayList collectorProviders = new ArrayList<>(1);
        List collectorCollections = Collections.emptyList();
        AdapterFactory collectorAdapter = CollectorDefaults.INSTANCE;
        ((List) collectorProviders).add(collectorAdapter);
        ProviderSet collectorSet = new ProviderSet<>((List) collectorProviders, (List) collectorCollections);
        ValueProvider<TimeSource> timeSource = this.parent.timeSourceProvider;
        signalCollectorProvider = ScopedProvider.scoped(new SignalCollectorFactory(this.pairResultProvider, collectorSet, timeSource));
        // The filter set has the same shape: one default filter and no collections. The signal
        // filter combines it with appInfoProvider, and the collector pair then joins the collector
        // and the filter.
        ArrayList filterProviders = new ArrayList<>(1);
        List filterCollections = Collections.emptyList();
        FilterFactory filter = FilterDefaults.INSTANCE;
        ((List) filterProviders).add(filter);
        ProviderSet filterSet = new ProviderSet<>((List) filterProviders, (List) filterCollections);
        signalFilterProvider = ScopedProvider.scoped(new SignalFilterFactory(filterSet, this.appInfoProvider, 1));
        collectorPairProvider = ScopedProvider.scoped(new CollectorPairFactory(signalCollectorProvider, signalFilterProvider));
        // Uses the DeviceInfoModule parameter, not the deviceInfo field. deviceRendererFactory
        // below takes the same parameter with the same renderer state.
        ListenerSetFactory rendererListeners = new ListenerSetFactory(deviceInfo, rendererProvider);
        // The delay scheduler is shared by the delay listener pair, the signal collection factory
        // and the network adapter factory.
        delaySchedulerProvider = ScopedProvider.scoped(DelaySchedulerFactory.INSTANCE);
        DelayListenerFactory delayListener = new DelayListenerFactory(delaySchedulerProvider);
        delayPairProvider = ScopedProvider.scoped(new DelayListenerPairFactory(delayListener, backgroundExecutor, 1));
        // The pipeline set mixes both list kinds. Its singles are collectorPairProvider then
        // delayPairProvider, and its collections are signalRenderers then rendererListeners. The
        // adds are interleaved, but each list keeps its own insertion order.
        ArrayList pipelineProviders = new ArrayList<>(2);
        ArrayList pipelineCollections = new ArrayList<>(2);
        ((List) pipelineCollections).add(signalRenderers);
        ((List) pipelineProviders).add(collectorPairProvider);
        ((List) pipelineCollections).add(rendererListeners);
        ((List) pipelineProviders).add(delayPairProvider);
        ProviderSet pipelineSet = new ProviderSet<>((List) pipelineProviders, (List) pipelineCollections);
        PipelineFactory pipeline = new PipelineFactory(pipelineSet);
        ValueProvider<ScheduledExecutorService> scheduledExecutor = this.parent.scheduledExecutorProvider;
        pipelineRunnerProvider = ScopedProvider.scoped(new ListenerPairFactory(backgroundExecutor, scheduledExecutor, pipeline, 3));
        // contextProvider is built from the request params and contextSource. It must precede
        // packageNameFactory, packageInfoProvider and stringsProvider, which all read through it,
        // and createRenderer uses it as its second context source alongside getContext.
        contextProvider = ScopedProvider.scoped(new ContextFactory(id, this.contextSource));
        packageNameFactory = new PackageNameFactory(contextProvider);
        packageInfoProvider = ScopedProvider.scoped(new PackageInfoFactory(contextProvider, packageNameFactory, 0));
        stringsProvider = ScopedProvider.scoped(new StringFutureFactory(pipelineRunnerProvider, contextProvider));
        ValueProvider<SdkConfig> sdkConfig = this.parent.sdkConfigProvider;
        // configWrapperFactory wraps the parent's SDK config. The signal request, signal
        // collection, collected signals, opt-out setting and loader-state factories take it.
        configWrapperFactory = new ConfigWrapperFactory(sdkConfig);
        ValueProvider<TimeSource> registryTimeSource = this.parent.timeSourceProvider;
        // The adapter registry comes before the ad configuration, which depends on it. Each local
        // holding the parent's time source is just another read of the same parent field.
        adapterRegistryProvider = ScopedProvider.scoped(new AdapterRegistryFactory(registryTimeSource, this.providerWrapper, this.consentStore));
        ValueProvider<TimeSource> configurationTimeSource = this.parent.timeSourceProvider;
        adConfigurationProvider = ScopedProvider.scoped(new AdConfigurationFactory(configurationTimeSource, adapterRegistryProvider, 0));
        // configStringSupplier reads adConfigurationProvider. The session-info signal factory and
        // the error reporter both take it.
        configStringSupplier = new ConfigStringSupplier(adConfigurationProvider);
        ValueProvider<String> appVersion = this.parent.appVersionProvider;
        sessionInfoProvider = new SessionInfoSignalFactory(configStringSupplier, appVersion, adConfigurationProvider, signalsProvider, this.consentStore);
        // The service signal factory joins the parent's cached signal source and SDK config with
        // consentStore and contextSource. The same cached source is also added to the signal set
        // directly.
        ValueProvider<CachedSignalSource<CachedSignal>> cachedSignalSource = this.parent.cachedSignalSourceProvider;
        ValueProvider<SdkConfig> serviceConfig = this.parent.sdkConfigProvider;
        serviceFactory = new ServiceSignalFactory(cachedSignalSource, this.consentStore, this.contextSource, serviceConfig);
        ValueProvider<TimeSource> timingTimeSource = this.parent.timeSourceProvider;
        timingSignalFactory = new TimingSignalFactory(timingTimeSource, this.consentStore);
        // flagSet holds one default signal adapter. flagSignalFactory and adapterSignalFactory
        // both reuse it, and the same adapter object also goes to the ad-id and mediation signal
        // factories.
        ArrayList flagProviders = new ArrayList<>(1);
        List flagCollections = Collections.emptyList();
        AdapterFactory signalAdapter = SignalAdapterDefaults.INSTANCE;
        ((List) flagProviders).add(signalAdapter);
        ProviderSet flagSet = new ProviderSet<>((List) flagProviders, (List) flagCollections);
        ValueProvider<ExperimentFlags> flags = this.parent.flagsProvider;
        flagSignalFactory = new ListenerSetFactory(flags, this.contextSource, flagSet, 1);
        // The consent signal factory reads four parent providers: flags, app state tracker, ad
        // cache store and consent state. createRenderer resolves the same four when it builds the
        // ConsentSignal directly.
        ValueProvider<ExperimentFlags> consentFlags = this.parent.flagsProvider;
        RootComponent root = this.parent;
        ValueProvider<AppStateTracker> appStateTracker = root.appStateTrackerProvider;
        ValueProvider<AdCacheStore> adCacheStore = root.adCacheStoreProvider;
        ValueProvider<ConsentState> consentState = this.parent.consentStateProvider;
        factory2 = new ConsentSignalFactory(consentFlags, appStateTracker, adCacheStore, consentState, 1);
        // ListenerRegistryFactory is the same class used for listenerRegistryProvider, but here it
        // is built from contextProvider, backgroundExecutor and 2, so it yields a separate object
        // from different inputs.
        contextSignalFactory = new ListenerRegistryFactory(contextProvider, backgroundExecutor, 2);
        adapterSignalFactory = new AdapterSignalFactory(flagSet, 1);
        RequestParamsFactory requestParams = new RequestParamsFactory(id);
        requestSignalFactory = new RequestSignalFactory(requestParams);
        // ContextListenerFactory also appears later with the collected signals and the trailing 3.
        // This construction with contextSource and 4 is the background signal entry of the signal
        // set.
        backgroundSignalFactory = new ContextListenerFactory(this.contextSource, backgroundExecutor, 4);
        this.packageSignalFactory = new PackageSignalFactory(packageNameFactory, packageInfoProvider);
        this.placeholderSignalFactory = new PlaceholderSignalFactory(this.settings);
        TimeModule composedTimeModule = this.parent.timeModule;
        this.composedFactory = new ComposedSignalFactory(this.consentStore, composedTimeModule, this.providerWrapper);
        this.layoutSignalFactory = new LayoutSignalFactory(backgroundExecutor, this.contextSource, 1);
        ValueProvider<NetworkMonitor> networkMonitor = this.parent.networkMonitorProvider;
        secondStringsProvider = ScopedProvider.scoped(new NetworkStringFactory(networkMonitor, this.contextSource));
        networkSignalFactory = new NetworkSignalFactory(secondStringsProvider);
        TimeModule boundTimeModule = this.parent.timeModule;
        contextBoundFactory2 = new ContextBoundSignalFactory(this.contextSource, boundTimeModule);
        this.appSignalFactory = new AppSignalFactory(backgroundExecutor, this.contextSource, 2);
        // AppInfoFactory is built three times with different inputs and trailing integers: 2 with
        // userAgent above, 3 with the background executor here, and 1 with the parent's
        // preferences factory further down.
        AppInfoFactory backgroundAppInfo = new AppInfoFactory(backgroundExecutor, 3);
        ValueProvider<WebViewInfo> webViewInfo = this.parent.webViewInfoProvider;
        WebViewSignalFactory webViewSignal = new WebViewSignalFactory(webViewInfo, this.contextSource);
        // QueueSignalFactory is reused later for eventQueueFactory with the event queue and 1.
        // This instance uses the background executor and 2 and becomes a signal set entry.
        QueueSignalFactory backgroundQueueSignal = new QueueSignalFactory(backgroundExecutor, 2);
        ValueProvider<BrowserSettings> browserSettings = this.parent.browserSettingsProvider;
        BrowserSignalFactory browserSignal = new BrowserSignalFactory(browserSettings, 0);
        ValueProvider<SdkConfig> signalConfig = this.parent.sdkConfigProvider;
        ConfigSignalFactory configSignal = new ConfigSignalFactory(signalConfig);
        ValueProvider<AppStateTracker> stateTracker = this.parent.appStateTrackerProvider;
        // appStateProvider reads the parent's app state tracker. It is shared by the ad-id signal
        // factory and the RTB adapter factory, and createRenderer resolves it for the ad-id
        // signal.
        appStateProvider = ScopedProvider.scoped(new AppStateFactory(stateTracker, 1));
        ValueProvider<ScheduledExecutorService> adIdExecutor = this.parent.scheduledExecutorProvider;
        ValueProvider<AdIdInfo> adIdInfo = this.parent.adIdInfoProvider;
        AdIdSignalFactory adIdSignal = new AdIdSignalFactory(adIdExecutor, signalAdapter, adIdInfo, contextProvider, this.consentStore, appStateProvider);
        ListenerWrapperFactory contextWrapper = new ListenerWrapperFactory(backgroundExecutor, this.contextSource, 2);
        // storageInstance wraps the same StorageInfoModule that the deviceInfo field holds, for
        // the storage signal factory.
        InstanceProvider storageInstance = InstanceProvider.ofNullable(storageInfo);
        StorageSignalFactory storageSignal = new StorageSignalFactory(storageInstance, 0);
        stringProvider2 = ScopedProvider.scoped(VersionStringFactory.INSTANCE);
        VersionSignalFactory versionSignal = new VersionSignalFactory(this.userAgent, stringProvider2);
        ValueProvider<MediationSettings> mediationSettings = this.parent.mediationSettingsProvider;
        MediationSignalFactory mediationSignal = new MediationSignalFactory(backgroundExecutor, mediationSettings, this.consentStore, signalAdapter, 1);
        ValueProvider<ExperimentFlags> inspectorFlags = this.parent.flagsProvider;
        ValueProvider<InspectorSettings> inspectorSignalSettings = this.parent.inspectorSettingsProvider;
        // This PackageInfoFactory takes flags and inspector settings, unlike packageInfoProvider's
        // context-based one. Its signal counterpart in createRenderer is
        // PackageInfoFactory.createInspectorSignal at index 22.
        PackageInfoFactory inspectorSignal = new PackageInfoFactory(inspectorFlags, inspectorSignalSettings, 1);
        // The builder is sized for 29 single providers and no collections, and exactly 29 add
        // calls follow. Adding or removing a source means changing this count with them.
        ProviderSetBuilder signalSetBuilder = new ProviderSetBuilder(29, 0);
        signalSetBuilder.add(sessionInfoProvider);
        signalSetBuilder.add(serviceFactory);
        signalSetBuilder.add(timingSignalFactory);
        signalSetBuilder.add(flagSignalFactory);
        signalSetBuilder.add(factory2);
        signalSetBuilder.add(contextSignalFactory);
        signalSetBuilder.add(adapterSignalFactory);
        signalSetBuilder.add(requestSignalFactory);
        signalSetBuilder.add(backgroundSignalFactory);
        signalSetBuilder.add(this.packageSignalFactory);
        signalSetBuilder.add(this.placeholderSignalFactory);
        signalSetBuilder.add(this.composedFactory);
        signalSetBuilder.add(this.layoutSignalFactory);
        signalSetBuilder.add(networkSignalFactory);
        signalSetBuilder.add(contextBoundFactory2);
        // Two entries come straight from the parent, its cached signal source and its device
        // signal source, with no local factory around them.
        signalSetBuilder.add(this.parent.cachedSignalSourceProvider);
        signalSetBuilder.add(this.appSignalFactory);
        signalSetBuilder.add(this.parent.deviceSignalSourceProvider);
        signalSetBuilder.add(backgroundAppInfo);
        signalSetBuilder.add(webViewSignal);
        signalSetBuilder.add(backgroundQueueSignal);
        signalSetBuilder.add(browserSignal);
        signalSetBuilder.add(configSignal);
        signalSetBuilder.add(adIdSignal);
        signalSetBuilder.add(contextWrapper);
        signalSetBuilder.add(storageSignal);
        signalSetBuilder.add(versionSignal);
        signalSetBuilder.add(mediationSignal);
        signalSetBuilder.add(inspectorSignal);
        ProviderSet signalSet = signalSetBuilder.build();
        SignalSetFactory signalSources = new SignalSetFactory<>(signalSet);
        TimeModule requestTimeModule = this.parent.timeModule;
        // The signal request joins the pipeline runner, time, package name and info, scheduler,
        // strings, config wrapper, user agent and the 29-source signal set. The signal collection
        // chain, with the delay scheduler and cache, then wraps it into collectedSignalsProvider.
        SignalRequestFactory signalRequest = new SignalRequestFactory(pipelineRunnerProvider, requestTimeModule, packageNameFactory, this.scheduler, packageInfoProvider, stringsProvider, configWrapperFactory, this.userAgent, signalSources);
        CacheDirFactory cacheDir = new CacheDirFactory(this.contextSource);
        ValueProvider<ExperimentFlags> secondaryFlags = this.parent.secondaryFlagsProvider;
        // The cache combines a cache directory derived from contextSource with the parent's
        // secondary experiment flags.
        CacheFactory cache = new CacheFactory(cacheDir, secondaryFlags);
        SignalCollectionFactory signalCollection = new SignalCollectionFactory(this.contextSource, signalRequest, delaySchedulerProvider, cache, configWrapperFactory);
        collectedSignalsProvider = ScopedProvider.scoped(new CollectedSignalsFactory(signalCollection, configWrapperFactory));
        signalsListenerProvider = ScopedProvider.scoped(new ListenerWrapperFactory(collectedSignalsProvider, backgroundExecutor, 1));
        // Sized to match the adds below: five singles (executor, ad-load, registry listener,
        // request handler, signals listener) and two collections (rendererHolder, ttl). The adds
        // interleave, but each list keeps its own order.
        ArrayList listenerProviders = new ArrayList<>(5);
        ArrayList listenerCollections = new ArrayList<>(2);
        ((List) listenerProviders).add(executor);
        ((List) listenerProviders).add(this.adLoaderProvider);
        ((List) listenerProviders).add(this.registryListenerProvider);
        ((List) listenerCollections).add(rendererHolder);
        ((List) listenerCollections).add(this.ttl);
        ((List) listenerProviders).add(this.adRequestHandler);
        ((List) listenerProviders).add(signalsListenerProvider);
        ProviderSet listenerSet = new ProviderSet<>((List) listenerProviders, (List) listenerCollections);
        adResponseProvider = ScopedProvider.scoped(new AdResponseFactory(networkConfig, listenerSet));
        // opt-out setting provider reads the config wrapper. createRenderer casts its value to
        // ConsentSetting for the contentUrlOptedOutSetting entry, so that value must be a
        // ConsentSetting at runtime.
        optOutSettingProvider = ScopedProvider.scoped(new OptOutSettingFactory(configWrapperFactory, 0));
        ValueProvider<CrashReporter> crashReporter = this.parent.crashReporterProvider;
        RootComponent loggerRoot = this.parent;
        ValueProvider<AdEventLogger> adEventLogger = loggerRoot.adEventLoggerProvider;
        ValueProvider<EventReporter> eventReporter = this.parent.eventReporterProvider;
        // The event logger joins the parent's crash reporter, ad event logger, logging config and
        // event reporter. The response parser uses it together with networkConfig, time and
        // metrics.
        EventLoggerFactory eventLogger = new EventLoggerFactory(crashReporter, adEventLogger, loggerRoot.loggingConfigProvider, eventReporter);
        adMetricsProvider = ScopedProvider.scoped(SupplierDefaults.METRICS_FACTORY);
        ValueProvider<TimeSource> parserTimeSource = this.parent.timeSourceProvider;
        responseParserProvider = ScopedProvider.scoped(new ResponseParserFactory(networkConfig, parserTimeSource, eventLogger, adMetricsProvider));
        RequestInfoFactory requestInfo = new RequestInfoFactory(id);
        TimeModule reporterTimeModule = this.parent.timeModule;
        RootComponent reporterRoot = this.parent;
        ValueProvider<String> reporterAppVersion = reporterRoot.appVersionProvider;
        ValueProvider<TimeSource> reporterTimeSource = reporterRoot.timeSourceProvider;
        ValueProvider<NetworkMonitor> reporterNetworkMonitor = this.parent.networkMonitorProvider;
        // The error reporter takes eight inputs: the response parser, time module, config string,
        // app version, context, request info, time source and network monitor.
        errorReporterProvider = ScopedProvider.scoped(new AdErrorReporterFactory(responseParserProvider, reporterTimeModule, configStringSupplier, reporterAppVersion, contextProvider, requestInfo, reporterTimeSource, reporterNetworkMonitor));
        // Assigned only after every field the renderer factories need. The factories that receive
        // it are created from here on.
        providerFactory3 = InstanceProvider.of(this);
        RtbRendererFactory rtbRenderer = new RtbRendererFactory(contextProvider, providerFactory3);
        RtbAdapterFactory rtbAdapter = new RtbAdapterFactory(appStateProvider);
        ValueProvider<ExperimentFlags> rtbFlags = this.parent.flagsProvider;
        // Switches between the RTB renderer and RTB adapter factories using the pipeline runner
        // and the parent's flags.
        providerSwitch = new RtbRendererProvider(pipelineRunnerProvider, rtbFlags, rtbRenderer, rtbAdapter, 0);
        TimeModule thirdPartyTimeModule = this.parent.timeModule;
        ThirdPartyRendererFactory thirdPartyRenderer = new ThirdPartyRendererFactory(contextProvider, thirdPartyTimeModule, providerFactory3);
        ValueProvider thirdPartyFlags = this.parent.flagsProvider;
        ValueProvider rendererRegistry = this.parent.rendererRegistryProvider;
        adLoaderFactory2 = new ThirdPartyRendererProvider<>(pipelineRunnerProvider, thirdPartyFlags, rendererRegistry, thirdPartyRenderer);
        ValueProvider<ScheduledExecutorService> workerExecutor = this.parent.scheduledExecutorProvider;
        WorkerFactory workerFactory = this.parent.workerFactory;
        // The worker pool joins contextSource, the parent's scheduled executor and worker factory.
        // The WebView loader then adds network, time, HTTP client, event tracker and preferences
        // info on top of it.
        workerPoolProvider = ScopedProvider.scoped(new WorkerPoolFactory(this.contextSource, workerExecutor, workerFactory));
        PreferencesFactory preferencesFactory = this.parent.preferencesFactory;
        AppInfoFactory preferencesInfo = new AppInfoFactory(preferencesFactory, 1);
        ValueProvider<NetworkMonitor> loaderNetworkMonitor = this.parent.networkMonitorProvider;
        RootComponent loaderRoot = this.parent;
        TimeModule loaderTimeModule = loaderRoot.timeModule;
        HttpClientFactory httpClient = loaderRoot.httpClientFactory;
        webViewLoaderProvider = ScopedProvider.scoped(new WebViewLoaderFactory(contextProvider, loaderNetworkMonitor, workerPoolProvider, loaderTimeModule, httpClient, this.eventTrackerProvider, preferencesInfo));
        TimeModule firstPartyTimeModule = this.parent.timeModule;
        ValueProvider<Executor> firstPartyExecutor = this.parent.executorProvider;
        // The first-party renderer is the only renderer provider that takes the WebView loader and
        // consentStore.
        FirstPartyRendererProvider firstPartyRenderer = new FirstPartyRendererProvider(contextProvider, firstPartyTimeModule, this.consentStore, firstPartyExecutor, providerFactory3, webViewLoaderProvider);
        BrandRendererFactory brandRenderer = new BrandRendererFactory(brandInfo);
        CustomRendererFactory customRendererFactory = new CustomRendererFactory(contextProvider, providerFactory3);
        ValueProvider customFlags = this.parent.flagsProvider;
        CustomRendererProvider customRenderer = new CustomRendererProvider<>(pipelineRunnerProvider, customFlags, brandRenderer, customRendererFactory);
        ValueProvider<Executor> customTabsExecutor = this.parent.executorProvider;
        ValueProvider<BrowserSettings> customTabsBrowserSettings = this.parent.browserSettingsProvider;
        CustomTabsRendererProvider customTabsRenderer = new CustomTabsRendererProvider(contextProvider, customTabsExecutor, providerFactory3, customTabsBrowserSettings);
        RequestBundleFactory requestBundle = new RequestBundleFactory(id);
        BrandSettingsFactory brandSettings = new BrandSettingsFactory(brandInfo);
        NetworkSettingsFactory networkSettings = new NetworkSettingsFactory(networkConfig);
        InstanceProvider adapterSettings = this.parent.adapterSettings;
        // The recursive renderer is built from the parent's adapter settings and three
        // request-level factories: the request bundle, brand settings and network settings.
        RecursiveRendererProvider recursiveRenderer = new RecursiveRendererProvider(adapterSettings, requestBundle, brandSettings, networkSettings);
        // Six renderer providers keyed by name. Lookups through rendererResolverProvider only
        // match these exact strings, so renaming a key changes which requests find a renderer.
        ProviderMapBuilder rendererMapBuilder = new ProviderMapBuilder(6);
        rendererMapBuilder.put("RtbRendererInterstitial", providerSwitch);
        rendererMapBuilder.put("ThirdPartyRenderer", adLoaderFactory2);
        rendererMapBuilder.put("FirstPartyRenderer", firstPartyRenderer);
        rendererMapBuilder.put("CustomRenderer", customRenderer);
        rendererMapBuilder.put("CustomTabsRenderer", customTabsRenderer);
        rendererMapBuilder.put("RecursiveRenderer", recursiveRenderer);
        ProviderMap rendererMap = rendererMapBuilder.build();
        rendererResolverProvider = ScopedProvider.scoped(new RendererResolverFactory(rendererMap, 0));
        // The renderer listener set has two singles and no collections: a layout listener over the
        // ad configuration, and rendererListenerProvider. That provider uses
        // AdConfigurationFactory with eventListener and 2, unlike adConfigurationProvider's use of
        // the same class.
        LayoutSignalFactory layoutListener = new LayoutSignalFactory(layout, adConfigurationProvider);
        rendererListenerProvider = ScopedProvider.scoped(new AdConfigurationFactory(this.eventListener, backgroundExecutor, 2));
        ArrayList rendererListenerProviders = new ArrayList<>(2);
        List rendererListenerCollections = Collections.emptyList();
        ((List) rendererListenerProviders).add(layoutListener);
        ((List) rendererListenerProviders).add(rendererListenerProvider);
        ProviderSet rendererListenerSet = new ProviderSet<>((List) rendererListenerProviders, (List) rendererListenerCollections);
        rendererListenersProvider = ScopedProvider.scoped(new RendererListenerSetFactory(rendererListenerSet, 0));
        // The cache manager factory reads the parent's app info, executor, cache config, cache key
        // factory and cached entry map. createRenderer converts this same factory into a LazyValue
        // for its own AdCacheLoader.
        AppInfoModule cacheAppInfo = this.parent.appInfoModule;
        RootComponent cacheRoot = this.parent;
        ValueProvider<Executor> cacheExecutor = cacheRoot.executorProvider;
        CacheConfigFactory cacheConfig = cacheRoot.cacheConfigFactory;
        RootComponent cacheKeyRoot = this.parent;
        CacheKeyFactory cacheKey = cacheKeyRoot.cacheKeyFactory;
        ValueProvider<HashMap<String, CachedEntry>> cachedEntries = cacheKeyRoot.cachedEntriesProvider;
        cacheManagerFactory = new CacheManagerFactory(cacheAppInfo, cacheExecutor, cacheConfig, cacheKey, cachedEntries);
        CacheContextFactory cacheContext = new CacheContextFactory(contextProvider);
        CacheLoaderFactory cacheLoader = new CacheLoaderFactory(cacheContext, cacheManagerFactory);
        ValueProvider<ScheduledExecutorService> adapterExecutor = this.parent.scheduledExecutorProvider;
        serviceFactoryProvider = new NetworkAdapterFactory(this.consentStore, cacheLoader, adapterExecutor, delaySchedulerProvider);
        // Lifecycle provider 1 pairs eventListener and provider 3 pairs the listener registry.
        // Provider 2 combines the adsCache parameter with loaderStateProvider, and provider 4
        // wraps a WebView listener built from contextSource and the parent's WebView info.
        lifecycleListenerProvider = ScopedProvider.scoped(new EventListenerPairFactory(this.eventListener, backgroundExecutor, 2));
        TimeModule loaderStateTimeModule = this.parent.timeModule;
        ValueProvider<AdCacheStore> loaderCacheStore = this.parent.adCacheStoreProvider;
        loaderStateProvider = ScopedProvider.scoped(new AdLoaderFactory(this.contextSource, this.consentStore, loaderStateTimeModule, configWrapperFactory, loaderCacheStore));
        lifecycleListenerProvider2 = ScopedProvider.scoped(new StringFutureFactory(adsCache, loaderStateProvider, 0));
        lifecycleListenerProvider3 = ScopedProvider.scoped(new LifecycleListenerFactory(listenerRegistryProvider, backgroundExecutor, this.dependenciesProvider, 2));
        ValueProvider<WebViewInfo> listenerWebViewInfo = this.parent.webViewInfoProvider;
        WebViewListenerFactory webViewListener = new WebViewListenerFactory(this.contextSource, listenerWebViewInfo);
        lifecycleListenerProvider4 = ScopedProvider.scoped(new WebViewListenerPairFactory(webViewListener));
        // Each factory from here to the end binds one or two existing inputs, mostly
        // rendererProvider, networkConfig, adConfigurationProvider or eventListener, and is stored
        // as a public field.
        rendererEventFactory = new RendererEventFactory(rendererProvider);
        networkResolverFactory = new RendererResolverFactory(networkConfig, 1);
        layoutListenerFactory = new LayoutListenerFactory(layout, adConfigurationProvider, 1);
        rendererClickFactory = new RendererClickFactory(rendererProvider);
        networkEventFactory = new NetworkEventFactory(networkConfig, 1);
        // The event queue has its own scoped provider. eventQueueFactory wraps that provider
        // rather than the background executor.
        eventQueueProvider = ScopedProvider.scoped(EventQueueFactory.INSTANCE);
        eventQueueFactory = new QueueSignalFactory(eventQueueProvider, 1);
        configListenerFactory = new ConfigListenerFactory(adConfigurationProvider);
        unloadListenerProvider = ScopedProvider.scoped(new UnloadListenerFactory(this.eventListener));
        deviceRendererFactory = new DeviceRendererFactory(deviceInfo, rendererProvider);
        networkTimeoutFactory = new NetworkTimeoutFactory(networkConfig);
        networkRetryFactory = new NetworkRetryFactory(networkConfig);
        layoutVersionFactory = new VersionSignalFactory(layout, adConfigurationProvider, 1);
        clickListenerProvider = ScopedProvider.scoped(new LayoutSignalFactory(this.eventListener, backgroundExecutor, 0));
        rendererImpressionFactory = new RendererImpressionFactory(rendererProvider);
        networkAdapterSignalFactory = new AdapterSignalFactory(networkConfig, 0);
        networkEventListenerFactory = new NetworkEventListenerFactory(networkConfig, 0);
        impressionListenerProvider = ScopedProvider.scoped(new ConfigImpressionFactory(adConfigurationProvider));
        impressionListenerProvider2 = ScopedProvider.scoped(new EventImpressionFactory(this.eventListener, 1));
        impressionListenerProvider3 = ScopedProvider.scoped(new RegistryImpressionFactory(listenerRegistryProvider, this.dependenciesProvider));
        // The close factories pair a renderer-based, a network-config-based and an input-free
        // default variant. The reward and video factories further down follow the same
        // network-versus-default split.
        this.rendererCloseFactory = new RendererCloseFactory(rendererProvider);
        this.networkCloseFactory = new NetworkCloseFactory(networkConfig, 2);
        this.defaultCloseFactory = new DefaultCloseFactory();
        // impressionListenerProvider4 draws on collectedSignalsProvider, so it must follow the
        // signal collection chain.
        this.impressionListenerProvider4 = ScopedProvider.scoped(new ContextListenerFactory(collectedSignalsProvider, backgroundExecutor, 3));
        RendererAppEventFactory rendererAppEvent = new RendererAppEventFactory(rendererProvider);
        NetworkAppEventFactory networkAppEvent = new NetworkAppEventFactory(networkConfig);
        // The app event set has no single providers and two collection providers, renderer-based
        // and network-based, in that order.
        List appEventProviders = Collections.emptyList();
        ArrayList appEventCollections = new ArrayList<>(2);
        ((List) appEventCollections).add(rendererAppEvent);
        ((List) appEventCollections).add(networkAppEvent);
        ProviderSet appEventSet = new ProviderSet<>((List) appEventProviders, (List) appEventCollections);
        this.appEventDispatcherProvider = ScopedProvider.scoped(new AppEventDispatcherFactory(appEventSet));
        this.networkRewardFactory = new NetworkRewardFactory(networkConfig);
        this.defaultRewardFactory = new DefaultRewardFactory();
        networkVideoFactory = new NetworkVideoFactory(networkConfig, 0);
        NetworkAdMetadataFactory networkAdMetadata = new NetworkAdMetadataFactory(networkConfig);
        // The metadata set has the same shape with one collection provider, the network-based
        // metadata factory.
        List adMetadataProviders = Collections.emptyList();
        ArrayList adMetadataCollections = new ArrayList<>(1);
        ((List) adMetadataCollections).add(networkAdMetadata);
        ProviderSet adMetadataSet = new ProviderSet<>((List) adMetadataProviders, (List) adMetadataCollections);
        adMetadataDispatcherProvider = ScopedProvider.scoped(new AdMetadataDispatcherFactory(adMetadataSet, 1));
        // A second AppStateFactory, this one from networkConfig with 2. It is unrelated to the
        // appStateProvider built from the parent's app state tracker.
        this.appStateFactory = new AppStateFactory(networkConfig, 2);
        defaultVideoFactory = new DefaultVideoFactory();
    }

    @Override
    public final AdResponse getAdResponse() {
        // Resolves the response provider. It is built from networkConfig and the five-plus-two
        // listener set.
        return adResponseProvider.get();
    }

    /**
     * Builds a new AdRenderingSession on each call by resolving providers and constructing
     * request, settings, pipeline, cache, signal and adapter objects inline. Repeated get calls on
     * the same provider are made where each consumer needs its own reference.
     */
    @Override
    public final AdRenderingSession<InterstitialAd> createRenderer() {
        // root and component are both this.parent. Either name reaches the same providers.
        RootComponent root = this.parent;
        Context context = getContext();
        RootComponent component = this.parent;
        ClientInfo clientInfo = (ClientInfo) component.appContextModule.clientInfo;
        CollectionUtils.checkNotNull(clientInfo);
        RequestParamsModule requestParams = this.appId;
        // The request context gets a configuration from
        // ConsentStoreFactory.provideRequestConfiguration. The session itself gets the raw
        // requestConfiguration cast below, and the signals re-cast that same raw object.
        RequestConfiguration requestConfiguration = ConsentStoreFactory.provideRequestConfiguration(requestParams);
        AdExecutor adExecutor = AdExecutors.DEFAULT;
        CollectionUtils.checkNotNull(adExecutor);
        // The format string "interstitial" appears five times in this method: request context,
        // flag formats, format signal, ad-id signal and mediation signal. Changing the format
        // means changing all five.
        AdRequestContext requestContext = new AdRequestContext(root, context, clientInfo, requestConfiguration, adExecutor, "interstitial");
        Object rawConfiguration = requestParams.requestConfiguration;
        RequestConfiguration configuration = (RequestConfiguration) rawConfiguration;
        CollectionUtils.checkNotNull(configuration);
        ValueProvider<PipelineRunner> runnerProvider = pipelineRunnerProvider;
        PipelineRunner runner = runnerProvider.get();
        MeasurementSettings measurementSettings = RootComponent.provideMeasurementSettings(component);
        // The NPA setting is kept in its own single-entry map, separate from the eight settings
        // built next. Both maps go into one ConsentSettingsApplier.
        ReadOnlyMap npaSettings = SingletonMaps.of("setAppMeasurementNPA", new NpaSetting(measurementSettings));
        // Eight settings are keyed by name: cookie, render in browser, content URL opt-out,
        // content vertical opt-out, measurement consent, inspector gesture, test mode and policy
        // violations.
        ReadOnlyMapBuilder settingsBuilder = new ReadOnlyMapBuilder<>();
        ValueProvider<Context> contextSupplier = contextProvider;
        Context appContext = contextSupplier.get();
        settingsBuilder.put("setCookie", new CookieSetting(appContext));
        ValueProvider<BrowserSettings> browserSettingsProvider = component.browserSettingsProvider;
        BrowserSettings browserSettings = browserSettingsProvider.get();
        settingsBuilder.put("setRenderInBrowser", new RenderInBrowserSetting(browserSettings));
        // The cast needs the opt-out setting to be a ConsentSetting at runtime, or it throws
        // ClassCastException here.
        settingsBuilder.put("contentUrlOptedOutSetting", (ConsentSetting) optOutSettingProvider.get());
        ContentVerticalConfig contentVertical = component.sdkConfigProvider.get().getContentVerticalConfig();
        settingsBuilder.put("contentVerticalOptedOutSetting", new ContentVerticalSetting(contentVertical));
        Context consentContext = getContext();
        settingsBuilder.put("setAppMeasurementConsentConfig", new ConsentConfigSetting(consentContext));
        ValueProvider<InspectorSettings> inspectorProvider = component.inspectorSettingsProvider;
        // Inspector settings are resolved once for each of the three inspector-based settings.
        InspectorSettings gestureSettings = inspectorProvider.get();
        settingsBuilder.put("setInspectorGesture", new InspectorGestureSetting(gestureSettings));
        InspectorSettings testModeSettings = inspectorProvider.get();
        settingsBuilder.put("setTestMode", new TestModeSetting(testModeSettings));
        InspectorSettings policySettings = inspectorProvider.get();
        settingsBuilder.put("setPolicyViolations", new PolicyViolationsSetting(policySettings));
        ReadOnlyMap consentSettings = settingsBuilder.build();
        ConsentSettingsApplier settingsApplier = new ConsentSettingsApplier(npaSettings, consentSettings);
        // The load pipeline gets a second resolution of the pipeline runner, plus the parser,
        // response, error reporter, the parent's event sink, the renderer lookup, the shared
        // executor, the scheduled executor and metrics.
        PipelineRunner loadRunner = runnerProvider.get();
        ResponseParser responseParser = responseParserProvider.get();
        AdResponse adResponse = adResponseProvider.get();
        AdErrorReporter errorReporter = errorReporterProvider.get();
        AdEventSink eventSink = component.adEventSinkProvider.get();
        RendererLookup rendererLookup = rendererResolverProvider.get();
        ValueProvider<ScheduledExecutorService> scheduledExecutorProvider = component.scheduledExecutorProvider;
        ScheduledExecutorService service = scheduledExecutorProvider.get();
        ValueProvider<AdMetrics> metricsProvider = this.adMetricsProvider;
        AdMetrics metrics = metricsProvider.get();
        AdLoadPipeline loadPipeline = new AdLoadPipeline<>(loadRunner, responseParser, adResponse, errorReporter, eventSink, rendererLookup, adExecutor, service, metrics);
        RendererListeners rendererListeners = rendererListenersProvider.get();
        ClockModule clockModule = this.clock;
        AppContextModule appContextModule = component.appContextModule;
        // The cache directory uses the app context module's context. The AdCacheLoader pairs that
        // directory with the LazyValue form of cacheManagerFactory.
        Context cacheContext = (Context) appContextModule.context;
        CollectionUtils.checkNotNull(cacheContext);
        CacheDirectory cacheDirectory = new CacheDirectory(cacheContext);
        LazyValue cacheManager = ScopedProvider.castOrWrap(cacheManagerFactory);
        AdCacheLoader cacheLoader = new AdCacheLoader(adExecutor, cacheDirectory, cacheManager);
        // Third resolution of the pipeline runner, this time for the signal request.
        PipelineRunner signalRunner = runnerProvider.get();
        ClientInfo signalClientInfo = (ClientInfo) appContextModule.clientInfo;
        CollectionUtils.checkNotNull(signalClientInfo);
        // Application info comes from contextProvider, while the package name comes from
        // getContext. These are two separate context sources.
        ApplicationInfo applicationInfo = contextSupplier.get().getApplicationInfo();
        CollectionUtils.checkNotNull(applicationInfo);
        String packageName = getContext().getPackageName();
        CollectionUtils.checkNotNull(packageName);
        // Passed to SignalRequest as created; nothing is added to it here.
        ArrayList list = ArrayLists.create();
        ValueProvider<PackageInfo> packageInfoSupplier = packageInfoProvider;
        PackageInfo info = packageInfoSupplier.get();
        LazyValue lazyStrings = ScopedProvider.castOrWrap(stringsProvider);
        component.sdkConfigProvider.get().getContentVerticalConfig();
        ValueProvider<String> userAgentProvider = this.userAgent;
        String userAgentValue = userAgentProvider.get();
        ValueProvider<AdConfiguration> configurationProvider = adConfigurationProvider;
        // The identifier is read from the resolved ad configuration's details and checked before
        // use. It becomes the first argument of the session-info signal.
        String identifier = configurationProvider.get().details.identifier;
        CollectionUtils.checkNotNull(identifier);
        String appVersion = component.appVersionProvider.get();
        AdConfiguration adConfiguration = configurationProvider.get();
        SignalsConfig signalsConfig = signalsProvider.get();
        // The same raw requestConfiguration object is cast and checked again for each signal that
        // needs it.
        RequestConfiguration sessionConfiguration = (RequestConfiguration) rawConfiguration;
        CollectionUtils.checkNotNull(sessionConfiguration);
        SessionInfoSignal sessionInfoSignal = new SessionInfoSignal(identifier, appVersion, adConfiguration, signalsConfig, sessionConfiguration);
        ValueProvider<CachedSignalSource<CachedSignal>> cachedSignalProvider = component.cachedSignalSourceProvider;
        CachedSignalSource<CachedSignal> cachedSignalSource = cachedSignalProvider.get();
        RequestConfiguration serviceConfiguration = (RequestConfiguration) rawConfiguration;
        CollectionUtils.checkNotNull(serviceConfiguration);
        Context serviceContext = getContext();
        ValueProvider<SdkConfig> sdkConfigSupplier = component.sdkConfigProvider;
        SdkConfig sdkConfig = sdkConfigSupplier.get();
        ServiceSignal serviceSignal = new ServiceSignal(cachedSignalSource, serviceConfiguration, serviceContext, sdkConfig);
        TimeSource timeSource = component.timeSourceProvider.get();
        RequestConfiguration timingConfiguration = (RequestConfiguration) rawConfiguration;
        CollectionUtils.checkNotNull(timingConfiguration);
        // The timing signal is created through the static TimingSignalFactory.create from the
        // parent's time source and the request configuration.
        TimingSignal timingSignal = TimingSignalFactory.create(timeSource, timingConfiguration);
        ValueProvider<ExperimentFlags> flagsSupplier = component.flagsProvider;
        ExperimentFlags flags = flagsSupplier.get();
        Context flagContext = getContext();
        int listSize = ReadOnlyList.DEFAULT_SIZE;
        // The flag signal gets its own single-element format list, separate from the one built for
        // the format signal.
        SingletonReadOnlyList flagFormats = new SingletonReadOnlyList<>("interstitial");
        FlagSignal flagSignal = new FlagSignal(flags, flagContext, flagFormats);
        ExperimentFlags consentFlags = flagsSupplier.get();
        AppStateTracker appStateTracker = component.appStateTrackerProvider.get();
        AdCacheStore adCacheStore = component.adCacheStoreProvider.get();
        ConsentState consentState = component.consentStateProvider.get();
        ConsentSignal consentSignal = new ConsentSignal(consentFlags, appStateTracker, adCacheStore, consentState);
        Context executorContext = contextSupplier.get();
        // The executor signal wraps only the shared AdExecutors.DEFAULT executor that every signal
        // here runs on.
        ExecutorSignal executorSignal = new ExecutorSignal(adExecutor);
        // Exactly 23 slots, each filled once below, indices 0 to 22. Growing the list means
        // changing this size with the new assignment.
        SignalSource[] signalSources = new SignalSource[23];
        SingletonReadOnlyList formats = new SingletonReadOnlyList<>("interstitial");
        signalSources[0] = new FormatSignal(formats);
        // The request params extras are cast to Bundle for the extras signal.
        Bundle extras = (Bundle) requestParams.extras;
        signalSources[1] = new ExtrasSignal(adExecutor, extras);
        Context contextSignalContext = getContext();
        signalSources[2] = new ContextSignal(contextSignalContext, adExecutor);
        ApplicationInfo packageApplicationInfo = contextSupplier.get().getApplicationInfo();
        CollectionUtils.checkNotNull(packageApplicationInfo);
        PackageInfo packageSignalInfo = packageInfoSupplier.get();
        signalSources[3] = new PackageSignal(packageApplicationInfo, packageSignalInfo);
        PlaceholderModule placeholderModule = this.placeholder;
        signalSources[4] = new PlaceholderSignal(placeholderModule);
        RequestConfiguration composedConfiguration = (RequestConfiguration) rawConfiguration;
        CollectionUtils.checkNotNull(composedConfiguration);
        ClientInfo composedClientInfo = (ClientInfo) appContextModule.clientInfo;
        CollectionUtils.checkNotNull(composedClientInfo);
        ConfigSettings configSettings = sdkConfigSupplier.get().settings;
        signalSources[5] = new ComposedSignal(adExecutor, composedConfiguration, composedClientInfo, configSettings);
        Context screenContext = getContext();
        signalSources[6] = new ScreenSignal(screenContext, adExecutor);
        PendingResult<String> networkStrings = secondStringsProvider.get();
        signalSources[7] = new NetworkSignal(networkStrings, adExecutor);
        Context boundContext = getContext();
        ClientInfo boundClientInfo = (ClientInfo) appContextModule.clientInfo;
        CollectionUtils.checkNotNull(boundClientInfo);
        signalSources[8] = new ContextBoundSignal(adExecutor, boundContext, boundClientInfo);
        // Slots 9 and 11 take the parent's cached and device signal sources as resolved, without
        // wrapping them.
        signalSources[9] = cachedSignalProvider.get();
        Context appSignalContext = getContext();
        signalSources[10] = new AppSignal(appSignalContext, adExecutor);
        signalSources[11] = component.deviceSignalSourceProvider.get();
        signalSources[12] = new ThreadSignal(adExecutor);
        WebViewInfo webViewInfo = component.webViewInfoProvider.get();
        Context webViewContext = getContext();
        signalSources[13] = new WebViewSignal(webViewInfo, adExecutor, webViewContext);
        signalSources[14] = new BackgroundSignal(adExecutor);
        BrowserSettings browserSignalSettings = browserSettingsProvider.get();
        signalSources[15] = new BrowserSignal(adExecutor, browserSignalSettings);
        SdkConfig configSignalConfig = sdkConfigSupplier.get();
        signalSources[16] = new ConfigSignal(adExecutor, configSignalConfig);
        ScheduledExecutorService adIdService = scheduledExecutorProvider.get();
        AdIdInfo adIdInfo = component.adIdInfoProvider.get();
        Context adIdContext = contextSupplier.get();
        RequestConfiguration adIdConfiguration = (RequestConfiguration) rawConfiguration;
        CollectionUtils.checkNotNull(adIdConfiguration);
        AppStateSnapshot appState = appStateProvider.get();
        // The ad-id signal is the only one given the scheduled executor and the app state
        // snapshot, along with the format and the request configuration.
        signalSources[17] = new AdIdSignal(adExecutor, adIdService, "interstitial", adIdInfo, adIdContext, adIdConfiguration, appState);
        Context systemContext = getContext();
        signalSources[18] = new SystemSignal(systemContext, adExecutor);
        StorageInfoModule storageInfo = this.deviceInfo;
        // Uses the deviceInfo field, which holds the StorageInfoModule.
        signalSources[19] = new StorageSignal(storageInfo);
        String versionUserAgent = userAgentProvider.get();
        String versionString = stringProvider2.get();
        signalSources[20] = new VersionSignal(versionUserAgent, versionString);
        MediationSettings mediationSettings = component.mediationSettingsProvider.get();
        RequestConfiguration mediationConfiguration = (RequestConfiguration) rawConfiguration;
        CollectionUtils.checkNotNull(mediationConfiguration);
        signalSources[21] = new MediationSignal(adExecutor, mediationSettings, mediationConfiguration, "interstitial");
        // Slot 22 comes from a static helper that takes resolved flags and inspector settings.
        signalSources[22] = PackageInfoFactory.createInspectorSignal(flagsSupplier.get(), inspectorProvider.get());
        // Six leading signals plus the 23-slot array give 6 + 23 = 29 entries, the same count as
        // the constructor's signal set.
        ReadOnlyList signals = ReadOnlyList.of(sessionInfoSignal, serviceSignal, timingSignal, flagSignal, consentSignal, executorSignal, signalSources);
        SignalCollectionTask collectionTask = new SignalCollectionTask(adExecutor, signals);
        // The signal request joins the third runner, client and application info, package name,
        // the empty list, package info, lazy strings, user agent and the collection task.
        SignalRequest signalRequest = new SignalRequest(signalRunner, signalClientInfo, applicationInfo, packageName, list, info, lazyStrings, userAgentValue, collectionTask);
        // Single adapter entry keyed "Network", backed by the network adapter factory field.
        ReadOnlyMap networkAdapters = SingletonMaps.of("Network", serviceFactoryProvider);
        // Expected size 8 is only a sizing hint. The final length depends on how many renderer
        // listeners and extraListeners get appended.
        ReadOnlyListBuilder listenerBuilder = ReadOnlyList.builderWithExpectedSize(8);
        listenerBuilder.add(LayoutModule.provideLayoutListener(configurationProvider.get()));
        listenerBuilder.add(lifecycleListenerProvider.get());
        listenerBuilder.add(lifecycleListenerProvider2.get());
        listenerBuilder.add(lifecycleListenerProvider3.get());
        // The renderer listener set is derived from the resolved renderer state and the shared
        // executor, and its members are appended in bulk.
        Set rendererListenerSet = DeviceInfoModule.provideRendererListeners(rendererProvider.get(), adExecutor);
        CollectionUtils.checkNotNull(rendererListenerSet);
        listenerBuilder.addAll(rendererListenerSet);
        listenerBuilder.addAll(this.networkConfig.extraListeners);
        AdStatusListener statusListener = statusListenerProvider.get();
        // The status listener is the only entry paired with adExecutor here rather than coming
        // from a listener-pair provider.
        listenerBuilder.add(new ListenerPair<>(statusListener, adExecutor));
        listenerBuilder.add(lifecycleListenerProvider4.get());
        ReadOnlyList lifecycleListeners = listenerBuilder.build();
        // The lifecycle list keeps insertion order: layout, lifecycle 1 to 3, renderer listeners,
        // extra listeners, status, then lifecycle 4.
        LifecycleListenerSet lifecycleListenerSet = new LifecycleListenerSet(lifecycleListeners);
        NetworkAdapterLoader adapterLoader = new NetworkAdapterLoader(networkAdapters, adExecutor, lifecycleListenerSet);
        AdMetrics sessionMetrics = metricsProvider.get();
        // The session receives a third metrics resolution, alongside every object assembled above.
        return new AdRenderingSession<>(requestContext, configuration, runner, settingsApplier, loadPipeline, rendererListeners, clockModule, cacheLoader, signalRequest, adExecutor, adapterLoader, sessionMetrics);
    }

    @Override
    public final AppComponent newSession(AdSessionModule sessionModule, AdSessionParams sessionParams) {
        // Creates a new AppComponent on every call, with this component as its parent and the
        // given session module and parameters.
        return new AppComponent(this, sessionModule, sessionParams);
    }

    /**
     * Reads the application context from the parent's app context module, casts it, and checks it
     * with CollectionUtils.checkNotNull. createRenderer calls this for several signals.
     */
    public final Context getContext() {
        Context context = (Context) parent.appContextModule.context;
        CollectionUtils.checkNotNull(context);
        return context;
    }
}
