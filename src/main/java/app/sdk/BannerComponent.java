/*
 * Builds the object graph for loading one banner ad. The constructor turns the parent AppComponent
 * and the per-request modules into providers and factories, handing each provider object to every
 * consumer that needs it. As a result, the request id, request tracker, stage monitor, event
 * reporter, measurement session and error tracker each come from a single shared provider.
 * createRenderer then calls get() on those stored providers to assemble an AdLoader from a
 * settings applier, a response coordinator, a signal collector fed by thirty-one signal sources,
 * and a network pipeline. Child session components receive this component itself and read its
 * public fields. The parent app module's context and version info must be present and correctly
 * typed, or getContext and createRenderer throw.
 */
package app.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.Objects;

/**
 * Every provider and factory is a public final field, so SessionComponent and
 * PlatformSessionComponent built from this object can reach the same instances. All fields are
 * assigned exactly once in the constructor. Java's definite-assignment rule for final fields
 * rejects a read, by simple name or through this, that comes before the field's own assignment, so
 * the constructor statements must stay in dependency order.
 */
public final class BannerComponent extends BannerComponentBase {
    /**
     * The per-request modules are kept so createRenderer can read their raw contents. From
     * adRequestModule it reads requestParams and extras; from adSlotModule, the module itself;
     * from bannerViewModule, its container. It also reads targetingModule, consentModule and
     * adListenerModule.listeners.
     */
    public final AppComponent appComponent;
    public final AdRequestModule adRequestModule;
    public final AdSlotModule adSlotModule;
    public final BannerViewModule bannerViewModule;
    public final TargetingModule targetingModule;
    public final ConsentModule consentModule;
    public final AdListenerModule adListenerModule;
    public final OverlayModule overlayModule;
    /**
     * Thin wrappers over the parent's environment and settings provider. They are built before
     * almost everything else because the request tracker, app info, latency tracker, context
     * provider and most signal factories take one or both of them.
     */
    public final EnvironmentFactory environmentFactory;
    public final SettingsFactory settingsFactory;
    /**
     * The same provider object backs the impression listener factory, the request signal source
     * factory and the RequestSignalSource built in createRenderer, so all three consumers reach
     * the tracker through one provider.
     */
    public final DependencyProvider<RequestTracker> requestTrackerProvider;
    public final ImpressionListenerFactory impressionListenerFactory;
    public final AppInfoFactory appInfoFactory;
    /**
     * One request-id provider serves request metadata, the request logger, the signal collector
     * factory and the id signal source factory. createRenderer reads it twice, once for the
     * SignalCollector and once for IdSignalSource, both through this field.
     */
    public final DependencyProvider<String> requestIdProvider;
    public final DependencyProvider<RequestMetadata> requestMetadataProvider;
    /**
     * Wraps the targeting module in a provider so that factories which accept only providers,
     * namely the event reporter and targeting signal source factories, can take it.
     */
    public final InstanceProvider targetingInstance;
    public final DependencyProvider<AdEventReporter> eventReporterProvider;
    public final DependencyProvider<ListenerPair<AdLifecycleListener>> reporterLifecycleListenersProvider;
    public final DependencyProvider<LatencyTracker> latencyTrackerProvider;
    public final DependencyProvider<LatencyReporter> latencyReporterProvider;
    public final DependencyProvider<RequestLogger> requestLoggerProvider;
    public final DependencyProvider<RequestLogListener> requestLogListenerProvider;
    public final DependencyProvider<ListenerPair<AdLifecycleListener>> latencyLifecycleListenersProvider;
    public final DependencyProvider<MeasurementSession> measurementSessionProvider;
    public final MeasurementLifecycleListenerFactory measurementLifecycleListenerFactory;
    public final LifecycleListenerFactory lifecycleListenerFactory;
    public final AdRequestParamsFactory adRequestParamsFactory;
    public final DependencyProvider<DebugEventListener> debugEventListenerProvider;
    public final DebugListenerPairFactory debugListenerPairFactory;
    public final DependencyProvider<StageTimer> signalsTimerProvider;
    public final DependencyProvider<StageTimer> rendererTimerProvider;
    public final DependencyProvider<Set<ListenerPair<AdStageListener>>> stageListenerSetProvider;
    public final DependencyProvider<LatencyAggregator> latencyAggregatorProvider;
    public final DependencyProvider<RequestObserver> requestObserverProvider;
    public final DependencyProvider<ListenerPair<AdStageListener>> stageListenerProvider;
    public final DependencyProvider<ErrorTracker> errorTrackerProvider;
    public final DependencyProvider<ListenerPair<AdStageListener>> errorListenerProvider;
    public final DependencyProvider<AdStageMonitor> stageMonitorProvider;
    /**
     * This context comes from the request module and environment. Package manager and package info
     * lookups, the web-view, renderer and adapter factories, and several signal sources read it.
     * getContext instead reads the parent app module directly.
     */
    public final DependencyProvider<Context> contextProvider;
    public final PackageManagerFactory packageManagerFactory;
    public final DependencyProvider<PackageInfo> packageInfoProvider;
    public final DependencyProvider<PendingResult<String>> pendingIdProvider;
    public final AdSettingsFactory adSettingsFactory;
    public final BannerViewFactory bannerViewFactory;
    public final ViewSignalSourceFactory viewSignalSourceFactory;
    public final ViewHierarchySignalFactory viewHierarchySignalFactory;
    public final DependencyProvider<AdInfoCache> adInfoCacheProvider;
    public final DependencyProvider<AdUnitInfo> adUnitInfoProvider;
    public final AdUnitSignalFactory adUnitSignalFactory;
    public final RequestSignalSourceFactory requestSignalSourceFactory;
    public final CachedSignalSourceFactory cachedSignalSourceFactory;
    public final NetworkSignalSourceFactory networkSignalSourceFactory;
    public final ObserverSetFactory supportedFormatSignalSourceFactory;
    public final DeviceSignalSourceFactory deviceSignalSourceFactory;
    public final LatencyReporterFactory basicSignalSourceFactory;
    public final FilteredSignalSourceFactory formatSetSignalSourceFactory;
    public final ExtrasSignalSourceFactory extrasSignalSourceFactory;
    public final ContextSignalSourceFactory contextSignalSourceFactory;
    public final PackageInfoSignalSourceFactory packageInfoSignalSourceFactory;
    public final TargetingSignalSourceFactory targetingSignalSourceFactory;
    public final SettingsSignalSourceFactory settingsSignalSourceFactory;
    public final EventListenerPairFactory contextInfoSignalSourceFactory;
    public final DependencyProvider<PendingResult<String>> userAgentProvider;
    public final UserAgentSignalSourceFactory userAgentSignalSourceFactory;
    public final AppSignalSourceFactory appSignalSourceFactory;
    public final ContextStateSignalSourceFactory contextStateSignalSourceFactory;
    public final DependencyProvider<FormatCounter> formatCounterProvider;
    public final DependencyProvider<String> secondaryIdProvider;
    public final DependencyProvider<AdRequestPipeline> adRequestPipelineProvider;
    public final DependencyProvider<ListenerPair<AdLifecycleListener>> pipelineLifecycleListenersProvider;
    public final DependencyProvider<AdLifecycleEmitter> lifecycleEmitterProvider;
    public final DependencyProvider<ContentUrlOptOutSetting> contentUrlOptOutProvider;
    public final DependencyProvider<AdStateTracker> adStateTrackerProvider;
    public final DependencyProvider<ResponseHandler> responseHandlerProvider;
    public final DependencyProvider<ResponseLoader> responseLoaderProvider;
    /**
     * Holds this component as a provider. It is passed to the RTB adapter, first-party, delayed,
     * third-party adapter and custom renderer factories.
     */
    public final InstanceProvider componentInstance;
    public final RtbBannerRendererFactory rtbBannerRendererFactory;
    public final DependencyProvider<WebViewPool> webViewPoolProvider;
    public final AdManagerSettingsFactory adManagerSettingsFactory;
    public final DependencyProvider<WebViewAdLoader> webViewAdLoaderProvider;
    public final DependencyProvider<AsyncFunction<AdResponse, RenderedWebView>> responseRenderProvider;
    /**
     * Registry built from the seven-entry renderer map in the constructor. createRenderer passes
     * its value to the response coordinator as the renderer lookup.
     */
    public final DependencyProvider<RendererRegistry<BannerAd>> rendererRegistryProvider;
    public final DependencyProvider<ListenerPair<RenderEventListener>> renderEventListenersProvider;
    public final DependencyProvider<RenderEventDispatcher> renderEventDispatcherProvider;
    public final HttpClientFactory httpClientFactory;
    public final NetworkStageFactory networkStageFactory;
    public final DependencyProvider<ListenerPair<AdEventListener>> reporterEventListenersProvider;
    public final DependencyProvider<VideoController> videoControllerProvider;
    public final DependencyProvider<ListenerPair<AdEventListener>> videoEventListenersProvider;
    public final DependencyProvider<ListenerPair<AdEventListener>> latencyEventListenersProvider;
    public final DependencyProvider<ListenerPair<AdEventListener>> audioEventListenersProvider;
    public final MeasurementVideoListenerFactory measurementVideoListenerFactory;
    public final RendererRegistryFactory listenerRegistryFactory;
    public final VideoEventListenerFactory videoEventListenerFactory;
    public final MeasurementClickListenerFactory measurementClickListenerFactory;
    public final ClickListenerFactory clickListenerFactory;
    public final IdSignalSourceFactory videoIdListenerFactory;
    public final DependencyProvider<ListenerPair<ImpressionListener>> reporterImpressionListenersProvider;
    public final MeasurementImpressionListenerFactory measurementImpressionListenerFactory;
    public final FilteredSignalSourceFactory filteredListenerFactory;
    public final AdUnitListenerFactory adUnitListenerFactory;
    public final DependencyProvider<ListenerPair<AppEventListener>> appEventListenersProvider;
    public final MeasurementMediationListenerFactory measurementMediationListenerFactory;
    public final VisibilityListenerFactory visibilityListenerFactory;
    public final PlaybackListenerFactory playbackListenerFactory;
    public final CompletionListenerFactory completionListenerFactory;
    public final DependencyProvider<ListenerPair<VideoListener>> adUnitVideoListenersProvider;
    public final DependencyProvider<ListenerPair<VideoListener>> reporterVideoListenersProvider;
    public final DependencyProvider<ListenerPair<VideoListener>> latencyVideoListenersProvider;
    public final DependencyProvider<ListenerPair<VideoListener>> pipelineVideoListenersProvider;
    public final VideoListenerFactory videoListenerFactory;
    public final DependencyProvider<VisibilityTracker> visibilityTrackerProvider;
    public final LoadListenerFactory loadListenerFactory;
    public final DefaultListenerFactory defaultListenerFactory;
    public final OpenListenerFactory openListenerFactory;
    public final OverlayListenerFactory overlayListenerFactory;
    public final MeasurementAppEventListenerFactory measurementAppEventListenerFactory;
    public final CloseListenerFactory closeListenerFactory;
    public final EmptyListenerFactory emptyListenerFactory;
    public final LeaveListenerFactory leaveListenerFactory;
    public final ExpandListenerFactory expandListenerFactory;
    public final DebugListenerFactory debugListenerFactory;
    public final OverlayEventListenerFactory overlayEventListenerFactory;
    public final DependencyProvider<EventHub> eventHubProvider;
    public final FormatCounterFactory listenerCounterFactory;
    public final RenderListenerFactory renderListenerFactory;

    /**
     * No get() call occurs anywhere in the constructor; it only builds factories and wraps some of
     * them, so every provider value is requested later by the methods below or by child
     * components. Of the fourteen modules, eight are stored as fields. videoEventModule,
     * impressionModule, webViewModule, mediationModule, customRendererModule and adManagerModule
     * are not stored and are reachable only through the factories built here.
     */
    public BannerComponent(AppComponent appComponent, BannerViewModule bannerViewModule, OverlayModule overlayModule,
            VideoEventModule videoEventModule, ImpressionModule impressionModule, WebViewModule webViewModule,
            MediationModule mediationModule, AdListenerModule adListenerModule, AdRequestModule adRequestModule,
            CustomRendererModule customRendererModule, AdManagerModule adManagerModule, AdSlotModule adSlotModule,
            TargetingModule targetingModule, ConsentModule consentModule) {
        this.appComponent = appComponent;
        this.adRequestModule = adRequestModule;
        this.adSlotModule = adSlotModule;
        this.bannerViewModule = bannerViewModule;
        this.targetingModule = targetingModule;
        this.consentModule = consentModule;
        this.adListenerModule = adListenerModule;
        this.overlayModule = overlayModule;
        // The environment and settings wrappers come first because the request tracker on the next
        // lines already needs both of them.
        AppEnvironment environment = appComponent.environment;
        environmentFactory = new EnvironmentFactory(environment);
        settingsFactory = new SettingsFactory(appComponent.settingsProvider);
        // ScopedProviders.singleton wraps the request tracker factory, and that wrapped provider,
        // not the raw factory, is what later consumers receive. Whatever scoping the wrapper gives
        // is therefore shared by all of them, and the same pattern repeats for every
        // singleton-wrapped provider below.
        this.requestTrackerProvider = ScopedProviders.singleton(new RequestTrackerFactory(environmentFactory, settingsFactory, 1));
        this.impressionListenerFactory = new ImpressionListenerFactory(impressionModule, this.requestTrackerProvider, 1);
        this.appInfoFactory = new AppInfoFactory(environmentFactory);
        // The request id comes from a default factory with no inputs. Wrapping it once here lets
        // the metadata, logger, collector and id signal source all share one provider.
        this.requestIdProvider = ScopedProviders.singleton(RequestIdFactories.DEFAULT);
        AppEnvironment metadataEnvironment = appComponent.environment;
        BackgroundExecutors executors = appComponent.executors;
        TimestampFactory timestampFactory = TimestampFactories.DEFAULT;
        // Request metadata combines the environment, app info, background executors, a default
        // timestamp factory and the request id provider. The event reporter, the stage latency
        // listener factory and the web-view ad loader share it.
        this.requestMetadataProvider = ScopedProviders.singleton(new RequestMetadataFactory(metadataEnvironment, this.appInfoFactory, executors, timestampFactory, this.requestIdProvider));
        this.targetingInstance = InstanceProvider.from(targetingModule);
        // The event reporter joins request metadata with the targeting module. This single
        // provider later backs the reporter lifecycle, event, impression, app-event, video and
        // render event listener providers.
        this.eventReporterProvider = ScopedProviders.singleton(new EventReporterFactory(this.requestMetadataProvider, this.targetingInstance, 2));
        ExecutorFactory executorFactory = ExecutorFactories.DEFAULT;
        // Pairs the event reporter with the default executor factory. Most listener pairs in this
        // constructor use that same executor factory.
        reporterLifecycleListenersProvider = ScopedProviders.singleton(new ReporterLifecycleListenersFactory(this.eventReporterProvider, executorFactory, 1));
        DependencyProvider<AdClock> clock;
        // The assignment inside the argument captures the parent's clock provider in a local. The
        // latency reporter on the next line therefore receives the same clock provider as the
        // latency tracker.
        this.latencyTrackerProvider = ScopedProviders.singleton(new LatencyTrackerFactory(clock = appComponent.clockProvider, settingsFactory, 0));
        this.latencyReporterProvider = ScopedProviders.singleton(new LatencyReporterFactory(this.latencyTrackerProvider, clock, 1));
        // The request logger and its log listener both derive from the request id provider. The
        // listener also takes the parent's time source and the settings wrapper.
        this.requestLoggerProvider = ScopedProviders.singleton(new RequestLoggerFactory(this.requestIdProvider, 2));
        requestLogListenerProvider = ScopedProviders.singleton(new RequestLogListenerFactory(this.requestLoggerProvider, appComponent.timeSourceProvider, settingsFactory));
        // Combines the latency reporter, the default executor factory and the request log
        // listener. The latency event and latency video listener providers further down take the
        // same two providers, so lifecycle, event and video latency all report through one
        // reporter and one log listener.
        latencyLifecycleListenersProvider = ScopedProviders.singleton(new CompositeFactory(this.latencyReporterProvider, executorFactory, requestLogListenerProvider, 2));
        InstanceProvider measurementInstance = this.appComponent.measurementInstance;
        // The measurement session comes from the parent's measurement provider and instance. It is
        // the common input of every Measurement*ListenerFactory here, of the mediation observer
        // set, and of the measurement listener set that createRenderer builds.
        this.measurementSessionProvider = ScopedProviders.singleton(new MeasurementSessionFactory(appComponent.measurementProvider, measurementInstance, 2));
        this.measurementLifecycleListenerFactory = new MeasurementLifecycleListenerFactory(this.measurementSessionProvider);
        this.lifecycleListenerFactory = new LifecycleListenerFactory(adListenerModule);
        this.adRequestParamsFactory = new AdRequestParamsFactory(adRequestModule);
        DependencyProvider<DebugSettings> debugSettings = this.appComponent.debugSettingsProvider;
        // The debug event listener reads the parent's debug settings and the request params. The
        // same provider feeds the lifecycle debug pair on the next line, the debug listener
        // factory near the end, and the debug pair that createRenderer adds to the event
        // listeners.
        debugEventListenerProvider = ScopedProviders.singleton(new DebugEventListenerFactory(debugSettings, this.adRequestParamsFactory, 0));
        debugListenerPairFactory = new DebugListenerPairFactory(debugEventListenerProvider, executorFactory, 0);
        signalsTimerProvider = ScopedProviders.singleton(TrackerFactories.SIGNALS_TIMER);
        rendererTimerProvider = ScopedProviders.singleton(RendererTimerFactories.DEFAULT);
        int mapMarker = ProviderMap.MARKER;
        // The timer map holds exactly two entries, keyed by AdStage.SIGNALS and AdStage.RENDERER.
        // These are the only stage keys StageLatencyListenerFactory receives along with request
        // metadata.
        ProviderMapBuilder stageTimers = new ProviderMapBuilder(2);
        stageTimers.put(AdStage.SIGNALS, signalsTimerProvider);
        stageTimers.put(AdStage.RENDERER, rendererTimerProvider);
        ProviderMap stageTimerMap = stageTimers.build();
        StageLatencyListenerFactory stageLatencyListenerFactory = new StageLatencyListenerFactory(this.requestMetadataProvider, stageTimerMap);
        // The stage latency listeners become a provider of a whole Set. Below, this provider goes
        // into the set-contribution list of the stage listener SetProvider rather than the
        // single-element list.
        stageListenerSetProvider = ScopedProviders.singleton(new StageListenerSetFactory(executorFactory, stageLatencyListenerFactory, 1));
        int setMarker = SetProvider.MARKER;
        // SetProvider takes two lists: single-element providers first and providers of whole sets
        // second. The stage listener set below confirms this by placing the Set-typed provider in
        // the second list. Here one default latency observer goes in the first list, and the
        // second list is empty.
        ArrayList latencyObservers = new ArrayList<>(1);
        List latencyObserverSets = Collections.emptyList();
        LatencyObserverFactory latencyObserverFactory = LatencyObserverFactories.DEFAULT;
        ((List) latencyObservers).add(latencyObserverFactory);
        SetProvider latencyObserverSet = new SetProvider<>((List) latencyObservers, (List) latencyObserverSets);
        DependencyProvider<NetworkClient> networkClient = this.appComponent.networkClientProvider;
        // The latency aggregator combines the shared latency tracker, the one-observer set and the
        // parent's network client.
        latencyAggregatorProvider = ScopedProviders.singleton(new LatencyAggregatorFactory(this.latencyTrackerProvider, latencyObserverSet, networkClient));
        ArrayList requestCallbacks = new ArrayList<>(1);
        List requestCallbackSets = Collections.emptyList();
        RequestCallbackFactory requestCallbackFactory = RequestCallbackFactories.DEFAULT;
        ((List) requestCallbacks).add(requestCallbackFactory);
        // Builds the same shape as the latency observer set: one default request callback as a
        // single element and no set contributions.
        SetProvider requestCallbackSet = new SetProvider<>((List) requestCallbacks, (List) requestCallbackSets);
        requestObserverProvider = ScopedProviders.singleton(new RequestObserverFactory(requestCallbackSet, this.requestLoggerProvider, 1));
        // The stage listener joins the latency aggregator and the request observer. It becomes one
        // single-element contribution to the stage listener set.
        stageListenerProvider = ScopedProviders.singleton(new StageListenerFactory(latencyAggregatorProvider, requestObserverProvider));
        // Measurement stage observers come from the mediation module and the measurement session.
        // They are added as a set contribution, next to the stage latency set.
        ObserverSetFactory measurementObservers = new ObserverSetFactory(mediationModule, this.measurementSessionProvider);
        // The error tracker is shared by the error observer here, the request pipeline factory and
        // the network stage factory. Errors from the signal path and the network path therefore go
        // through one tracker provider.
        errorTrackerProvider = ScopedProviders.singleton(ErrorTrackerFactories.DEFAULT);
        ErrorObserverFactory errorObserverFactory = new ErrorObserverFactory(errorTrackerProvider);
        errorListenerProvider = ScopedProviders.singleton(new ErrorListenerFactory(errorObserverFactory, executorFactory, 1));
        // The capacities of 2 and 2 match the adds that follow. There are two single listeners,
        // the stage listener and the error listener, and two set contributions, the stage latency
        // set and the measurement observers.
        ArrayList stageListeners = new ArrayList<>(2);
        ArrayList stageListenerSets = new ArrayList<>(2);
        ((List) stageListenerSets).add(stageListenerSetProvider);
        ((List) stageListeners).add(stageListenerProvider);
        ((List) stageListenerSets).add(measurementObservers);
        ((List) stageListeners).add(errorListenerProvider);
        SetProvider stageListenerSet = new SetProvider<>((List) stageListeners, (List) stageListenerSets);
        AdStageListenersFactory stageListenersFactory = new AdStageListenersFactory(stageListenerSet);
        DependencyProvider<ScheduledExecutorService> scheduledExecutor = this.appComponent.scheduledExecutorProvider;
        // The stage monitor combines the executor factory, the parent's scheduled executor and the
        // stage listener set. This one monitor provider goes to the pending-id value, the signal
        // collector factory and the RTB, third-party and custom renderer factories. createRenderer
        // also reads it three times.
        stageMonitorProvider = ScopedProviders.singleton(new CompositeFactory(executorFactory, scheduledExecutor, stageListenersFactory, 3));
        // The context provider is built from the request module and environment. The package
        // manager, package info and pending id on the following lines all depend on it, so it has
        // to come first.
        contextProvider = ScopedProviders.singleton(new ContextFactory(adRequestModule, environmentFactory));
        packageManagerFactory = new PackageManagerFactory(contextProvider);
        packageInfoProvider = ScopedProviders.singleton(new PackageSignalFactory(contextProvider, packageManagerFactory, 0));
        // The pending id needs both the stage monitor and the context provider, so it is the first
        // point in the constructor where it can be built.
        pendingIdProvider = ScopedProviders.singleton(new PendingValueFactory(stageMonitorProvider, contextProvider));
        DependencyProvider<AdSettings> settings = this.appComponent.settingsProvider;
        adSettingsFactory = new AdSettingsFactory(settings);
        bannerViewFactory = new BannerViewFactory(bannerViewModule);
        DependencyProvider<ServerConfig> serverConfig = this.appComponent.serverConfigProvider;
        viewSignalSourceFactory = new ViewSignalSourceFactory(serverConfig, environmentFactory, this.adRequestParamsFactory, bannerViewFactory);
        // One default signal filter goes into a one-element set. The view hierarchy,
        // supported-format and format-set signal factories receive the set, while the format and
        // mediation signal factories receive the raw filter itself.
        ArrayList signalFilters = new ArrayList<>(1);
        List signalFilterSets = Collections.emptyList();
        SignalFilter signalFilter = SignalFilters.DEFAULT;
        ((List) signalFilters).add(signalFilter);
        SetProvider signalFilterSet = new SetProvider<>((List) signalFilters, (List) signalFilterSets);
        DependencyProvider<ServerConfig> hierarchyServerConfig = this.appComponent.serverConfigProvider;
        viewHierarchySignalFactory = new ViewHierarchySignalFactory(hierarchyServerConfig, bannerViewFactory, contextProvider, signalFilterSet, 1);
        DependencyProvider<NetworkClient> cacheNetworkClient = this.appComponent.networkClientProvider;
        // The ad info cache uses the network client, settings and request params, and ad unit info
        // is built on top of it. Ad unit info then feeds the ad unit signal factory, the request
        // signal source factory and several video and ad-unit listener factories further down.
        adInfoCacheProvider = ScopedProviders.singleton(new AdInfoCacheFactory(cacheNetworkClient, settingsFactory, this.adRequestParamsFactory));
        DependencyProvider<NetworkClient> adUnitNetworkClient = this.appComponent.networkClientProvider;
        adUnitInfoProvider = ScopedProviders.singleton(new AdUnitInfoFactory(adUnitNetworkClient, adInfoCacheProvider, 0));
        adUnitSignalFactory = new AdUnitSignalFactory(adUnitInfoProvider);
        DependencyProvider<String> appId = this.appComponent.appIdProvider;
        // Request signals combine the ad unit signal, the parent's app id, ad unit info, the
        // shared request tracker and request params. The response loader later reuses the same ad
        // unit signal factory.
        requestSignalSourceFactory = new RequestSignalSourceFactory(adUnitSignalFactory, appId, adUnitInfoProvider, this.requestTrackerProvider, this.adRequestParamsFactory);
        DependencyProvider<SignalCache<CachedSignal>> signalCache = this.appComponent.signalCacheProvider;
        DependencyProvider<AdSettings> cacheSettings = this.appComponent.settingsProvider;
        cachedSignalSourceFactory = new CachedSignalSourceFactory(signalCache, this.adRequestParamsFactory, environmentFactory, cacheSettings);
        DependencyProvider<NetworkClient> signalNetworkClient = this.appComponent.networkClientProvider;
        networkSignalSourceFactory = new NetworkSignalSourceFactory(signalNetworkClient, this.adRequestParamsFactory);
        DependencyProvider<ServerConfig> formatServerConfig = this.appComponent.serverConfigProvider;
        supportedFormatSignalSourceFactory = new ObserverSetFactory(formatServerConfig, environmentFactory, signalFilterSet, 1);
        DependencyProvider<ServerConfig> deviceServerConfig = this.appComponent.serverConfigProvider;
        AppComponent parent = this.appComponent;
        DependencyProvider<DeviceInfo> deviceInfo = parent.deviceInfoProvider;
        DependencyProvider<NetworkStatus> networkStatus = parent.networkStatusProvider;
        DependencyProvider<DeviceProperties> deviceProperties = this.appComponent.devicePropertiesProvider;
        // Device signals combine four parent providers: server config, device info, network status
        // and device properties. createRenderer builds the matching DeviceSignalSource from the
        // same four values.
        this.deviceSignalSourceFactory = new DeviceSignalSourceFactory(deviceServerConfig, deviceInfo, networkStatus, deviceProperties, 1);
        this.basicSignalSourceFactory = new LatencyReporterFactory(contextProvider, executorFactory, 2);
        this.formatSetSignalSourceFactory = new FilteredSignalSourceFactory(signalFilterSet, 1);
        AdRequestExtrasFactory extrasFactory = new AdRequestExtrasFactory(adRequestModule);
        this.extrasSignalSourceFactory = new ExtrasSignalSourceFactory(extrasFactory);
        contextSignalSourceFactory = new ContextSignalSourceFactory(environmentFactory, executorFactory, 4);
        packageInfoSignalSourceFactory = new PackageInfoSignalSourceFactory(packageManagerFactory, packageInfoProvider);
        targetingSignalSourceFactory = new TargetingSignalSourceFactory(this.targetingInstance);
        BackgroundExecutors settingsExecutors = this.appComponent.executors;
        settingsSignalSourceFactory = new SettingsSignalSourceFactory(this.adRequestParamsFactory, settingsExecutors, settingsFactory);
        contextInfoSignalSourceFactory = new EventListenerPairFactory(executorFactory, environmentFactory, 1);
        DependencyProvider<UserAgentLoader> userAgentLoader = this.appComponent.userAgentLoaderProvider;
        userAgentProvider = ScopedProviders.singleton(new UserAgentFactory(userAgentLoader, environmentFactory));
        userAgentSignalSourceFactory = new UserAgentSignalSourceFactory(userAgentProvider);
        BackgroundExecutors appExecutors = this.appComponent.executors;
        appSignalSourceFactory = new AppSignalSourceFactory(environmentFactory, appExecutors);
        contextStateSignalSourceFactory = new ContextStateSignalSourceFactory(executorFactory, environmentFactory, 2);
        RequestLoggerFactory executorSignalSourceFactory = new RequestLoggerFactory(executorFactory, 3);
        DependencyProvider<AudioState> audioState = this.appComponent.audioStateProvider;
        AudioSignalSourceFactory audioSignalSourceFactory = new AudioSignalSourceFactory(audioState, environmentFactory);
        SimpleSignalSourceFactory simpleSignalSourceFactory = new SimpleSignalSourceFactory(executorFactory, 2);
        DependencyProvider<BrowserRenderSetting> browserRenderSetting = this.appComponent.browserRenderSettingProvider;
        BrowserSignalSourceFactory browserSignalSourceFactory = new BrowserSignalSourceFactory(browserRenderSetting, 0);
        DependencyProvider<AdSettings> configSettings = this.appComponent.settingsProvider;
        ConfigSignalSourceFactory configSignalSourceFactory = new ConfigSignalSourceFactory(configSettings);
        DependencyProvider<DeviceInfo> counterDeviceInfo = this.appComponent.deviceInfoProvider;
        // The format counter provider is shared by the format signal source factory, the RTB
        // format factory and the FormatSignalSource that createRenderer creates.
        formatCounterProvider = ScopedProviders.singleton(new FormatCounterFactory(counterDeviceInfo, 1));
        DependencyProvider<ScheduledExecutorService> formatExecutor = this.appComponent.scheduledExecutorProvider;
        DependencyProvider<ImpressionHistory> impressionHistory = this.appComponent.impressionHistoryProvider;
        FormatSignalSourceFactory formatSignalSourceFactory = new FormatSignalSourceFactory(formatExecutor, signalFilter, impressionHistory, contextProvider, this.adRequestParamsFactory, formatCounterProvider);
        ListenerPairSourceFactory contextDataSignalSourceFactory = new ListenerPairSourceFactory(executorFactory, environmentFactory, 2);
        InstanceProvider consentInstance = InstanceProvider.from(consentModule);
        ConsentSignalSourceFactory consentSignalSourceFactory = new ConsentSignalSourceFactory(consentInstance, 0);
        secondaryIdProvider = ScopedProviders.singleton(SecondaryIdFactories.DEFAULT);
        // Id signals pair the shared request id with a secondary id. The secondary id comes from
        // its own default provider, which is wrapped once so createRenderer reads the same
        // provider.
        IdSignalSourceFactory idSignalSourceFactory = new IdSignalSourceFactory(this.requestIdProvider, secondaryIdProvider);
        DependencyProvider<MediationConfig> mediationConfig = this.appComponent.mediationConfigProvider;
        MediationSignalSourceFactory mediationSignalSourceFactory = new MediationSignalSourceFactory(executorFactory, mediationConfig, this.adRequestParamsFactory, signalFilter, 1);
        DependencyProvider<ServerConfig> packageServerConfig = this.appComponent.serverConfigProvider;
        DependencyProvider<DebugSettings> packageDebugSettings = this.appComponent.debugSettingsProvider;
        PackageSignalFactory packageSignalFactory = new PackageSignalFactory(packageServerConfig, packageDebugSettings, 1);
        // Same order as the signal sources built in createRenderer().
        SetProviderBuilder signalSourceBuilder = new SetProviderBuilder(31, 0);
        // The builder capacity of 31 equals the number of entries added below: six named sources,
        // then the twenty-five that createRenderer places in its array. Two entries,
        // signalCacheProvider and extraSignalSourceProvider, come straight from the parent instead
        // of from a factory built here.
        signalSourceBuilder.add(viewSignalSourceFactory);
        signalSourceBuilder.add(viewHierarchySignalFactory);
        signalSourceBuilder.add(requestSignalSourceFactory);
        signalSourceBuilder.add(cachedSignalSourceFactory);
        signalSourceBuilder.add(networkSignalSourceFactory);
        signalSourceBuilder.add(supportedFormatSignalSourceFactory);
        signalSourceBuilder.add(this.deviceSignalSourceFactory);
        signalSourceBuilder.add(this.basicSignalSourceFactory);
        signalSourceBuilder.add(this.formatSetSignalSourceFactory);
        signalSourceBuilder.add(this.extrasSignalSourceFactory);
        signalSourceBuilder.add(contextSignalSourceFactory);
        signalSourceBuilder.add(packageInfoSignalSourceFactory);
        signalSourceBuilder.add(targetingSignalSourceFactory);
        signalSourceBuilder.add(settingsSignalSourceFactory);
        signalSourceBuilder.add(contextInfoSignalSourceFactory);
        signalSourceBuilder.add(userAgentSignalSourceFactory);
        signalSourceBuilder.add(appSignalSourceFactory);
        signalSourceBuilder.add(this.appComponent.signalCacheProvider);
        signalSourceBuilder.add(contextStateSignalSourceFactory);
        signalSourceBuilder.add(this.appComponent.extraSignalSourceProvider);
        signalSourceBuilder.add(executorSignalSourceFactory);
        signalSourceBuilder.add(audioSignalSourceFactory);
        signalSourceBuilder.add(simpleSignalSourceFactory);
        signalSourceBuilder.add(browserSignalSourceFactory);
        signalSourceBuilder.add(configSignalSourceFactory);
        signalSourceBuilder.add(formatSignalSourceFactory);
        signalSourceBuilder.add(contextDataSignalSourceFactory);
        signalSourceBuilder.add(consentSignalSourceFactory);
        signalSourceBuilder.add(idSignalSourceFactory);
        signalSourceBuilder.add(mediationSignalSourceFactory);
        signalSourceBuilder.add(packageSignalFactory);
        // SignalSourcesFactory wraps the finished set. The signal collector factory takes it as
        // its last input, after the stage monitor, executors, package data, pending id, ad
        // settings and request id.
        SetProvider signalSourceSet = signalSourceBuilder.build();
        SignalSourcesFactory signalSourcesFactory = new SignalSourcesFactory<>(signalSourceSet);
        BackgroundExecutors collectorExecutors = this.appComponent.executors;
        SignalCollectorFactory signalCollectorFactory = new SignalCollectorFactory(stageMonitorProvider, collectorExecutors, packageManagerFactory, this.appInfoFactory, packageInfoProvider, pendingIdProvider, adSettingsFactory, this.requestIdProvider, signalSourcesFactory);
        RequestBodyFactory requestBodyFactory = new RequestBodyFactory(environmentFactory);
        DependencyProvider<ServerConfig> requestConfig = this.appComponent.requestConfigProvider;
        RequestFactory requestFactory = new RequestFactory(requestBodyFactory, requestConfig);
        // The request pipeline combines the environment, the signal collector factory, the error
        // tracker, a request factory and ad settings. The request factory is built from a body
        // factory and the parent's request config. PipelineFactory then wraps this factory
        // together with ad settings once more.
        AdRequestPipelineFactory pipelineFactory = new AdRequestPipelineFactory(environmentFactory, signalCollectorFactory, errorTrackerProvider, requestFactory, adSettingsFactory);
        adRequestPipelineProvider = ScopedProviders.singleton(new PipelineFactory(pipelineFactory, adSettingsFactory));
        // The pipeline provider is reused here for lifecycle listeners and later for pipeline
        // video listeners, so both listener kinds observe one pipeline provider.
        pipelineLifecycleListenersProvider = ScopedProviders.singleton(new ListenerPairSourceFactory(adRequestPipelineProvider, executorFactory, 1));
        // The capacities of 5 and 2 match the adds that follow. The five single pairs are
        // impression, reporter, latency, debug and pipeline; the two set contributions are the
        // measurement and module lifecycle listeners.
        ArrayList lifecycleListeners = new ArrayList<>(5);
        ArrayList lifecycleListenerSets = new ArrayList<>(2);
        ((List) lifecycleListeners).add(this.impressionListenerFactory);
        ((List) lifecycleListeners).add(reporterLifecycleListenersProvider);
        ((List) lifecycleListeners).add(latencyLifecycleListenersProvider);
        ((List) lifecycleListenerSets).add(this.measurementLifecycleListenerFactory);
        ((List) lifecycleListenerSets).add(this.lifecycleListenerFactory);
        ((List) lifecycleListeners).add(debugListenerPairFactory);
        ((List) lifecycleListeners).add(pipelineLifecycleListenersProvider);
        SetProvider lifecycleListenerSet = new SetProvider<>((List) lifecycleListeners, (List) lifecycleListenerSets);
        // The lifecycle emitter receives the listener module and the listener set. The same
        // emitter provider is given to the delayed banner renderer and is read by both
        // lifecycleEmitter() and createRenderer.
        lifecycleEmitterProvider = ScopedProviders.singleton(new AdLifecycleEmitterFactory(adListenerModule, lifecycleListenerSet));
        contentUrlOptOutProvider = ScopedProviders.singleton(new ContentUrlOptOutFactory(adSettingsFactory, 0));
        DependencyProvider<CookieStore> cookieStore = this.appComponent.cookieStoreProvider;
        AppComponent parserParent = this.appComponent;
        DependencyProvider<ClickSignals> clickSignals = parserParent.clickSignalsProvider;
        DependencyProvider<TimeSource> timeSource = this.appComponent.timeSourceProvider;
        // The response parser uses the parent's cookie store, click signals, response settings and
        // time source.
        ResponseParserFactory responseParserFactory = new ResponseParserFactory(cookieStore, clickSignals, parserParent.responseSettings, timeSource);
        adStateTrackerProvider = ScopedProviders.singleton(TrackerFactories.AD_STATE_TRACKER);
        DependencyProvider<NetworkClient> responseNetworkClient = this.appComponent.networkClientProvider;
        // The response handler combines the listener module, the network client, the parser and
        // the ad state tracker. The ad state tracker provider is also read twice in
        // createRenderer, once for the coordinator and once for the loader.
        responseHandlerProvider = ScopedProviders.singleton(new ResponseHandlerFactory(adListenerModule, responseNetworkClient, responseParserFactory, adStateTrackerProvider));
        AdRequestOriginFactory requestOriginFactory = new AdRequestOriginFactory(adRequestModule);
        BackgroundExecutors loaderExecutors = this.appComponent.executors;
        AppComponent loaderParent = this.appComponent;
        DependencyProvider<String> loaderAppId = loaderParent.appIdProvider;
        DependencyProvider<NetworkClient> loaderNetworkClient = loaderParent.networkClientProvider;
        DependencyProvider<UserAgentLoader> loaderUserAgent = this.appComponent.userAgentLoaderProvider;
        // The response loader wraps the shared response handler with executors, the ad unit signal
        // factory, the app id, context, request origin, network client and user agent loader.
        responseLoaderProvider = ScopedProviders.singleton(new ResponseLoaderFactory(responseHandlerProvider, loaderExecutors, adUnitSignalFactory, loaderAppId, contextProvider, requestOriginFactory, loaderNetworkClient, loaderUserAgent));
        // This captures the component while the constructor is still running. Fields assigned
        // after this line are still null at this point, so the renderer and adapter factories that
        // receive componentInstance must not read those fields before construction ends.
        componentInstance = InstanceProvider.of(this);
        RtbAdapterFactory rtbAdapterFactory = new RtbAdapterFactory(contextProvider, componentInstance);
        RtbFormatFactory rtbFormatFactory = new RtbFormatFactory(formatCounterProvider);
        DependencyProvider<ServerConfig> rtbServerConfig = this.appComponent.serverConfigProvider;
        // The RTB banner renderer receives the shared stage monitor, server config, an adapter
        // factory holding this component, and a format factory over the shared format counter.
        rtbBannerRendererFactory = new RtbBannerRendererFactory(stageMonitorProvider, rtbServerConfig, rtbAdapterFactory, rtbFormatFactory);
        DependencyProvider<ScheduledExecutorService> poolExecutor = this.appComponent.scheduledExecutorProvider;
        WebViewFactory webViewFactory = this.appComponent.webViewFactory;
        // The web-view pool uses the environment, the parent's scheduled executor and its web-view
        // factory. The web-view ad loader on the lines below is the only consumer of the pool
        // here.
        webViewPoolProvider = ScopedProviders.singleton(new WebViewPoolFactory(environmentFactory, poolExecutor, webViewFactory));
        adManagerSettingsFactory = new AdManagerSettingsFactory(adManagerModule);
        DependencyProvider<UserAgentLoader> webViewUserAgent = this.appComponent.userAgentLoaderProvider;
        AppComponent webViewParent = this.appComponent;
        BackgroundExecutors webViewExecutors = webViewParent.executors;
        WebViewClientFactory webViewClientFactory = webViewParent.webViewClientFactory;
        // The web-view ad loader combines context, user agent, the pool, executors, the client
        // factory, request metadata and ad manager settings. The first-party renderer factory
        // consumes it.
        webViewAdLoaderProvider = ScopedProviders.singleton(new WebViewAdLoaderFactory(contextProvider, webViewUserAgent, webViewPoolProvider, webViewExecutors, webViewClientFactory, this.requestMetadataProvider, adManagerSettingsFactory));
        BackgroundExecutors renderExecutors = this.appComponent.executors;
        responseRenderProvider = ScopedProviders.singleton(new ResponseRenderFactory(contextProvider, renderExecutors, this.adRequestParamsFactory, 0));
        DependencyProvider<Executor> executor = this.appComponent.executorProvider;
        // The first-party renderer factory has no entry of its own in the renderer map. It is
        // reached through the delayed renderer and through the first-party selector, both of which
        // receive it.
        FirstPartyBannerRendererFactory firstPartyRendererFactory = new FirstPartyBannerRendererFactory(componentInstance, contextProvider, executor, webViewAdLoaderProvider, this.adRequestParamsFactory, responseRenderProvider);
        DependencyProvider<ScheduledExecutorService> delayExecutor = this.appComponent.scheduledExecutorProvider;
        // The delayed renderer wraps the first-party factory together with the lifecycle emitter
        // and the parent's scheduled executor.
        DelayedBannerRendererFactory delayedRendererFactory = new DelayedBannerRendererFactory(componentInstance, firstPartyRendererFactory, lifecycleEmitterProvider, delayExecutor);
        // The selector receives request params and both the delayed and the plain first-party
        // factories. This selector, not the plain factory, is what the map stores under
        // FirstPartyRendererBanner.
        FirstPartyRendererFactory firstPartySelectorFactory = new FirstPartyRendererFactory(this.adRequestParamsFactory, delayedRendererFactory, firstPartyRendererFactory, 0);
        RecursiveRendererPolicyFactory recursivePolicyFactory = new RecursiveRendererPolicyFactory(this.adRequestParamsFactory);
        AdRequestSettingsFactory requestSettingsFactory = new AdRequestSettingsFactory(adRequestModule);
        CustomRendererSettingsFactory customSettingsFactory = new CustomRendererSettingsFactory(customRendererModule);
        RendererListenerFactory rendererListenerFactory = new RendererListenerFactory(adListenerModule);
        OverlayRendererListenerFactory overlayRendererListenerFactory = new OverlayRendererListenerFactory(overlayModule);
        InstanceProvider recursiveMeasurementInstance = this.appComponent.measurementInstance;
        // The recursive renderer takes seven inputs: the measurement instance, request and custom
        // renderer settings, listener and overlay listener factories, ad manager settings, and the
        // banner view factory.
        RecursiveBannerRendererFactory recursiveRendererFactory = new RecursiveBannerRendererFactory(recursiveMeasurementInstance, requestSettingsFactory, customSettingsFactory, rendererListenerFactory, overlayRendererListenerFactory, adManagerSettingsFactory, bannerViewFactory);
        DependencyProvider<Executor> adapterExecutor = this.appComponent.executorProvider;
        ThirdPartyAdapterFactory thirdPartyAdapterFactory = new ThirdPartyAdapterFactory(contextProvider, componentInstance, adapterExecutor);
        // These two providers are read without type arguments and passed to the generic
        // third-party renderer factory.
        DependencyProvider thirdPartyServerConfig = this.appComponent.serverConfigProvider;
        DependencyProvider adapterRegistry = this.appComponent.adapterRegistryProvider;
        ThirdPartyBannerRendererFactory thirdPartyRendererFactory = new ThirdPartyBannerRendererFactory<>(stageMonitorProvider, thirdPartyServerConfig, adapterRegistry, thirdPartyAdapterFactory);
        // The switcher combines the recursive policy, the recursive renderer and the third-party
        // renderer. The last two also have their own map entries, so each is reachable both
        // directly and through the switcher.
        CompositeFactory rendererSwitcherFactory = new CompositeFactory(recursivePolicyFactory, recursiveRendererFactory, thirdPartyRendererFactory, 0);
        CustomRendererDelegateFactory customDelegateFactory = new CustomRendererDelegateFactory(customRendererModule);
        DependencyProvider<ServerConfig> customServerConfig = this.appComponent.serverConfigProvider;
        CustomBannerRendererFactory customRendererFactory = new CustomBannerRendererFactory(contextProvider, componentInstance, stageMonitorProvider, customServerConfig, customDelegateFactory);
        // The capacity of 7 matches the seven puts that follow. The keys are plain strings, and
        // RendererRegistryFactory receives only these seven names.
        ProviderMapBuilder renderers = new ProviderMapBuilder(7);
        renderers.put("RtbRendererBanner", rtbBannerRendererFactory);
        renderers.put("FirstPartyRendererBanner", firstPartySelectorFactory);
        renderers.put("RecursiveRendererSwitcher", rendererSwitcherFactory);
        renderers.put("ThirdPartyRendererBanner", thirdPartyRendererFactory);
        renderers.put("FirstPartyDelayBannerRenderer", delayedRendererFactory);
        renderers.put("CustomRenderer", customRendererFactory);
        renderers.put("RecursiveRendererBanner", recursiveRendererFactory);
        ProviderMap rendererMap = renderers.build();
        rendererRegistryProvider = ScopedProviders.singleton(new RendererRegistryFactory(rendererMap, 0));
        // The render listener set holds two single entries, the ad-unit event pair and the event
        // reporter pair, and no set contributions.
        EventListenerPairFactory adUnitEventListenerFactory = new EventListenerPairFactory(videoEventModule, adUnitInfoProvider);
        renderEventListenersProvider = ScopedProviders.singleton(new AdUnitInfoFactory(this.eventReporterProvider, executorFactory, 2));
        ArrayList renderListeners = new ArrayList<>(2);
        List renderListenerSets = Collections.emptyList();
        ((List) renderListeners).add(adUnitEventListenerFactory);
        ((List) renderListeners).add(renderEventListenersProvider);
        SetProvider renderListenerSet = new SetProvider<>((List) renderListeners, (List) renderListenerSets);
        // The dispatcher built from this set is read once per createRenderer call and handed to
        // the AdLoader.
        renderEventDispatcherProvider = ScopedProviders.singleton(new RenderEventDispatcherFactory(renderListenerSet, 0));
        AppEnvironment httpEnvironment = this.appComponent.environment;
        AppComponent httpParent = this.appComponent;
        DependencyProvider<Executor> httpExecutor = httpParent.executorProvider;
        HttpConfig httpConfig = httpParent.httpConfig;
        AppComponent httpLoggerParent = this.appComponent;
        HttpLogger httpLogger = httpLoggerParent.httpLogger;
        DependencyProvider<HashMap<String, HttpEndpoint>> endpoints = httpLoggerParent.endpointsProvider;
        // The HTTP client factory is built from the parent's environment, executor, config, logger
        // and endpoint map. The network transport here uses it, and createRenderer passes it as a
        // lazy value to the request runner.
        httpClientFactory = new HttpClientFactory(httpEnvironment, httpExecutor, httpConfig, httpLogger, endpoints);
        NetworkStateFactory networkStateFactory = new NetworkStateFactory(contextProvider);
        NetworkTransportFactory transportFactory = new NetworkTransportFactory(networkStateFactory, httpClientFactory);
        DependencyProvider<ScheduledExecutorService> stageExecutor = this.appComponent.scheduledExecutorProvider;
        // The network stage factory combines request params, the transport, the parent's scheduled
        // executor and the shared error tracker. createRenderer stores it in the network stage map
        // under the key "Network".
        networkStageFactory = new NetworkStageFactory(this.adRequestParamsFactory, transportFactory, stageExecutor, errorTrackerProvider);
        reporterEventListenersProvider = ScopedProviders.singleton(new ReporterEventListenersFactory(this.eventReporterProvider, executorFactory, 2));
        BackgroundExecutors videoExecutors = this.appComponent.executors;
        DependencyProvider<NetworkStatus> videoNetworkStatus = this.appComponent.networkStatusProvider;
        // The video controller combines the environment, request params, executors, ad settings
        // and network status. The web-view module pairs it into the video event listeners on the
        // next line.
        videoControllerProvider = ScopedProviders.singleton(new VideoControllerFactory(environmentFactory, this.adRequestParamsFactory, videoExecutors, adSettingsFactory, videoNetworkStatus));
        videoEventListenersProvider = ScopedProviders.singleton(new PendingValueFactory(webViewModule, videoControllerProvider, 0));
        latencyEventListenersProvider = ScopedProviders.singleton(new FirstPartyRendererFactory(this.latencyReporterProvider, executorFactory, requestLogListenerProvider, 2));
        DependencyProvider<AudioState> listenerAudioState = this.appComponent.audioStateProvider;
        AudioListenerFactory audioListenerFactory = new AudioListenerFactory(environmentFactory, listenerAudioState);
        // Audio event listeners wrap an audio listener built from the environment and the parent's
        // audio state. createRenderer adds them last to the event listener list.
        audioEventListenersProvider = ScopedProviders.singleton(new AudioListenerPairFactory(audioListenerFactory));
        measurementVideoListenerFactory = new MeasurementVideoListenerFactory(this.measurementSessionProvider);
        listenerRegistryFactory = new RendererRegistryFactory(adListenerModule, 1);
        videoEventListenerFactory = new VideoEventListenerFactory(videoEventModule, adUnitInfoProvider, 1);
        measurementClickListenerFactory = new MeasurementClickListenerFactory(this.measurementSessionProvider);
        clickListenerFactory = new ClickListenerFactory(adListenerModule, 1);
        videoIdListenerFactory = new IdSignalSourceFactory(videoEventModule, adUnitInfoProvider, 1);
        reporterImpressionListenersProvider = ScopedProviders.singleton(new EventListenerPairFactory(this.eventReporterProvider, executorFactory, 0));
        measurementImpressionListenerFactory = new MeasurementImpressionListenerFactory(this.measurementSessionProvider);
        filteredListenerFactory = new FilteredSignalSourceFactory(adListenerModule, 0);
        adUnitListenerFactory = new AdUnitListenerFactory(adUnitInfoProvider);
        appEventListenersProvider = ScopedProviders.singleton(new AppEventListenersFactory(this.eventReporterProvider));
        measurementMediationListenerFactory = new MeasurementMediationListenerFactory(mediationModule, this.measurementSessionProvider);
        visibilityListenerFactory = new VisibilityListenerFactory(adListenerModule);
        playbackListenerFactory = new PlaybackListenerFactory(adListenerModule);
        completionListenerFactory = new CompletionListenerFactory(adListenerModule, 0);
        // Four video listener providers draw on the same shared sources as their lifecycle
        // counterparts: ad unit info, the event reporter, the latency reporter with the log
        // listener, and the request pipeline.
        this.adUnitVideoListenersProvider = ScopedProviders.singleton(new AdUnitVideoListenersFactory(adUnitInfoProvider));
        this.reporterVideoListenersProvider = ScopedProviders.singleton(new ReporterVideoListenersFactory(this.eventReporterProvider, 1));
        latencyVideoListenersProvider = ScopedProviders.singleton(new LatencyVideoListenersFactory(this.latencyReporterProvider, requestLogListenerProvider));
        this.pipelineVideoListenersProvider = ScopedProviders.singleton(new ContextSignalSourceFactory(adRequestPipelineProvider, executorFactory, 3));
        this.videoListenerFactory = new VideoListenerFactory(adListenerModule, 1);
        MeasurementVisibilityListenerFactory measurementVisibilityListenerFactory = new MeasurementVisibilityListenerFactory(this.measurementSessionProvider);
        VisibilityChangeListenerFactory visibilityChangeListenerFactory = new VisibilityChangeListenerFactory(adListenerModule);
        // The visibility tracker's set has no single listeners and two set contributions, the
        // measurement visibility and visibility change listener factories.
        List visibilityListeners = Collections.emptyList();
        ArrayList visibilityListenerSets = new ArrayList<>(2);
        ((List) visibilityListenerSets).add(measurementVisibilityListenerFactory);
        ((List) visibilityListenerSets).add(visibilityChangeListenerFactory);
        SetProvider visibilityListenerSet = new SetProvider<>((List) visibilityListeners, (List) visibilityListenerSets);
        this.visibilityTrackerProvider = ScopedProviders.singleton(new VisibilityTrackerFactory(visibilityListenerSet));
        loadListenerFactory = new LoadListenerFactory(adListenerModule);
        defaultListenerFactory = new DefaultListenerFactory();
        this.openListenerFactory = new OpenListenerFactory(adListenerModule, 0);
        overlayListenerFactory = new OverlayListenerFactory(overlayModule);
        this.measurementAppEventListenerFactory = new MeasurementAppEventListenerFactory(this.measurementSessionProvider);
        closeListenerFactory = new CloseListenerFactory(adListenerModule, 2);
        this.emptyListenerFactory = new EmptyListenerFactory();
        leaveListenerFactory = new LeaveListenerFactory(adListenerModule);
        this.expandListenerFactory = new ExpandListenerFactory(adListenerModule, 0);
        debugListenerFactory = new DebugListenerFactory(debugEventListenerProvider, executorFactory, 1);
        overlayEventListenerFactory = new OverlayEventListenerFactory(overlayModule);
        EventHubListenerFactory eventHubListenerFactory = new EventHubListenerFactory(adListenerModule);
        List eventHubListeners = Collections.emptyList();
        ArrayList eventHubListenerSets;
        // Both locals point to one list object, so the add on the next line is visible through the
        // name passed to SetProvider.
        ArrayList eventHubListenerSetsView = eventHubListenerSets = new ArrayList<>(1);
        ((List) eventHubListenerSets).add(eventHubListenerFactory);
        SetProvider eventHubListenerSet = new SetProvider<>((List) eventHubListeners, (List) eventHubListenerSetsView);
        // The event hub set therefore has no single entries and one set contribution, from the
        // listener module.
        this.eventHubProvider = ScopedProviders.singleton(new EventHubFactory(eventHubListenerSet, 1));
        listenerCounterFactory = new FormatCounterFactory(adListenerModule, 2);
        renderListenerFactory = new RenderListenerFactory();
    }

    /**
     * Returns a value from the same emitter provider that createRenderer hands to the response
     * coordinator.
     */
    @Override
    public final AdLifecycleEmitter lifecycleEmitter() {
        return lifecycleEmitterProvider.get();
    }

    /**
     * Assembles one AdLoader in a fixed order: request context, settings applier, response
     * coordinator, network request runner, signal collector with its signal sources, and then the
     * network pipeline. Any cast or requireNonNull along the way throws when the app module or
     * request module holds a missing or wrongly typed value, and in that case no loader is
     * returned.
     */
    @Override
    public final AdLoader<BannerAd> createRenderer() {
        AppComponent owner = this.appComponent;
        // getContext throws NullPointerException when the app module's context is null, so every
        // later getContext call in this method relies on this first one having passed.
        Context context = getContext();
        AppComponent app = this.appComponent;
        // The version info is cast from the app module. A value of another type throws
        // ClassCastException, and a null value fails the requireNonNull check on the next line.
        SdkVersionInfo versionInfo = (SdkVersionInfo) app.appModule.versionInfo;
        Objects.requireNonNull(versionInfo);
        AdRequestModule requestModule = this.adRequestModule;
        // The request info for the context is derived through AdRequestParamsFactory. The loader's
        // request info is instead cast directly from requestParams a few lines below.
        AdRequestInfo requestInfo = AdRequestParamsFactory.provide(requestModule);
        AdExecutor executor = AdExecutors.DEFAULT;
        Objects.requireNonNull(executor);
        // The format label "banner" is the same literal used by the hierarchy, supported-format,
        // format-set, format and mediation signal sources built later in this method.
        RequestContext requestContext = new RequestContext(owner, context, versionInfo, requestInfo, executor, "banner");
        Object requestParams = requestModule.requestParams;
        // requestParams is read into a local once and cast again for each consumer. Every cast and
        // null check tests the same object, so a bad value fails at this first check.
        AdRequestInfo loaderRequestInfo = (AdRequestInfo) requestParams;
        Objects.requireNonNull(loaderRequestInfo);
        DependencyProvider<AdStageMonitor> stageMonitor = stageMonitorProvider;
        // The stage monitor is fetched from one provider three times: for the loader, for the
        // coordinator and for the collector.
        AdStageMonitor loaderStageMonitor = stageMonitor.get();
        MeasurementApi measurementApi = AppComponent.measurementApi(app);
        // The settings applier receives two maps. This one has a single entry for the measurement
        // NPA setting; the second, built below, has eight entries, each stored under the setting
        // name it applies.
        FixedMap npaSettings = FixedMaps.of("setAppMeasurementNPA", new MeasurementNpaSetting(measurementApi));
        FixedMapBuilder settingsBuilder = new FixedMapBuilder<>();
        DependencyProvider<Context> contextSource = contextProvider;
        // The cookie setting takes its context from contextProvider, while the consent setting
        // below uses getContext, so the two can differ if those contexts differ.
        Context cookieContext = contextSource.get();
        settingsBuilder.put("setCookie", new CookieSetting(cookieContext));
        DependencyProvider<BrowserRenderSetting> browserRender = app.browserRenderSettingProvider;
        BrowserRenderSetting browserRenderSetting = browserRender.get();
        settingsBuilder.put("setRenderInBrowser", new RenderInBrowserSetting(browserRenderSetting));
        settingsBuilder.put("contentUrlOptedOutSetting", (ConsentSetting) contentUrlOptOutProvider.get());
        VerticalPreferences verticalPreferences = app.settingsProvider.get().verticalPreferences();
        settingsBuilder.put("contentVerticalOptedOutSetting", new ContentVerticalOptOutSetting(verticalPreferences));
        Context consentContext = getContext();
        settingsBuilder.put("setAppMeasurementConsentConfig", new MeasurementConsentSetting(consentContext));
        DependencyProvider<DebugSettings> debugSettings = app.debugSettingsProvider;
        // get() is called once per setting, so the inspector, test-mode and policy settings each
        // receive whatever the provider returns at that call.
        DebugSettings inspectorSettings = debugSettings.get();
        settingsBuilder.put("setInspectorGesture", new InspectorGestureSetting(inspectorSettings));
        DebugSettings testModeSettings = debugSettings.get();
        settingsBuilder.put("setTestMode", new TestModeSetting(testModeSettings));
        DebugSettings policySettings = debugSettings.get();
        settingsBuilder.put("setPolicyViolations", new PolicyViolationSetting(policySettings));
        // The map now has eight entries: cookie, browser rendering, content URL opt-out, content
        // vertical opt-out, measurement consent, inspector gesture, test mode and policy
        // violations.
        FixedMap settings = settingsBuilder.build();
        SettingsApplier settingsApplier = new SettingsApplier(npaSettings, settings);
        AdStageMonitor coordinatorStageMonitor = stageMonitor.get();
        ResponseHandler responseHandler = responseHandlerProvider.get();
        AdLifecycleEmitter lifecycleEmitter = lifecycleEmitterProvider.get();
        ResponseLoader responseLoader = responseLoaderProvider.get();
        RequestSender requestSender = app.requestSenderProvider.get();
        RendererLookup rendererLookup = rendererRegistryProvider.get();
        DependencyProvider<ScheduledExecutorService> scheduledExecutor = app.scheduledExecutorProvider;
        ScheduledExecutorService service = scheduledExecutor.get();
        DependencyProvider<AdStateTracker> adStateTracker = this.adStateTrackerProvider;
        AdStateTracker coordinatorStateTracker = adStateTracker.get();
        // The coordinator receives nine parts: the stage monitor, response handler, lifecycle
        // emitter, response loader, the parent's request sender, the renderer registry, the
        // default executor, the scheduled service and the ad state tracker.
        AdResponseCoordinator coordinator = new AdResponseCoordinator<>(coordinatorStageMonitor, responseHandler, lifecycleEmitter, responseLoader, requestSender, rendererLookup, executor, service, coordinatorStateTracker);
        RenderEventDispatcher renderEventDispatcher = renderEventDispatcherProvider.get();
        AdSlotModule slotModule = this.adSlotModule;
        AppModule appModule = app.appModule;
        // The connectivity checker needs the raw app context. A value that is not a Context throws
        // ClassCastException at this cast.
        Context appContext = (Context) appModule.appContext;
        Objects.requireNonNull(appContext);
        ConnectivityChecker connectivityChecker = new ConnectivityChecker(appContext);
        // The request runner receives a LazyValue over httpClientFactory instead of a client built
        // here.
        LazyValue httpClient = ScopedProviders.lazy(httpClientFactory);
        NetworkRequestRunner requestRunner = new NetworkRequestRunner(executor, connectivityChecker, httpClient);
        AdStageMonitor collectorStageMonitor = stageMonitor.get();
        SdkVersionInfo collectorVersionInfo = (SdkVersionInfo) appModule.versionInfo;
        Objects.requireNonNull(collectorVersionInfo);
        // The application info comes from contextProvider's context, while the package name comes
        // from getContext. These are the two context sources used for the collector.
        ApplicationInfo applicationInfo = contextSource.get().getApplicationInfo();
        Objects.requireNonNull(applicationInfo);
        String packageName = getContext().getPackageName();
        Objects.requireNonNull(packageName);
        ArrayList collectorList = ListHelper.newArrayList();
        DependencyProvider<PackageInfo> packageInfo = packageInfoProvider;
        PackageInfo info = packageInfo.get();
        // The pending id is passed to the collector as a LazyValue rather than a resolved string.
        LazyValue pendingId = ScopedProviders.lazy(pendingIdProvider);
        app.settingsProvider.get().verticalPreferences();
        DependencyProvider<String> requestId = this.requestIdProvider;
        String requestIdValue = requestId.get();
        DependencyProvider<ServerConfig> serverConfig = app.serverConfigProvider;
        ServerConfig viewConfig = serverConfig.get();
        Context viewContext = getContext();
        AdRequestInfo viewRequestInfo = (AdRequestInfo) requestParams;
        Objects.requireNonNull(viewRequestInfo);
        BannerViewModule viewModule = this.bannerViewModule;
        ViewGroup container = (ViewGroup) viewModule.container;
        // The view signal source needs the banner container as a ViewGroup. Any other container
        // type throws ClassCastException here.
        ViewSignalSource viewSignalSource = new ViewSignalSource(viewConfig, viewContext, viewRequestInfo, container);
        ServerConfig hierarchyConfig = serverConfig.get();
        ViewGroup hierarchyContainer = (ViewGroup) viewModule.container;
        Context hierarchyContext = contextSource.get();
        int listMarker = FixedList.MARKER;
        // A one-element set holding only "banner" tells the hierarchy source which format it
        // serves. The supported-format and format-set sources each build their own copy.
        SingleValueSet hierarchyFormats = new SingleValueSet<>("banner");
        ViewHierarchySignalSource hierarchySignalSource = new ViewHierarchySignalSource(hierarchyConfig, hierarchyContainer, hierarchyContext, hierarchyFormats);
        DependencyProvider<AdUnitInfo> adUnitInfo = adUnitInfoProvider;
        // The ad unit id is read through details. A null details value throws NullPointerException
        // before the requireNonNull check below is reached.
        String adUnitId = adUnitInfo.get().details.adUnitId;
        Objects.requireNonNull(adUnitId);
        String appId = app.appIdProvider.get();
        AdUnitInfo requestAdUnitInfo = adUnitInfo.get();
        RequestTracker requestTracker = this.requestTrackerProvider.get();
        AdRequestInfo signalRequestInfo = (AdRequestInfo) requestParams;
        Objects.requireNonNull(signalRequestInfo);
        RequestSignalSource requestSignalSource = new RequestSignalSource(adUnitId, appId, requestAdUnitInfo, requestTracker, signalRequestInfo);
        DependencyProvider<SignalCache<CachedSignal>> signalCache = app.signalCacheProvider;
        SignalCache<CachedSignal> cache = signalCache.get();
        AdRequestInfo cacheRequestInfo = (AdRequestInfo) requestParams;
        Objects.requireNonNull(cacheRequestInfo);
        Context cacheContext = getContext();
        DependencyProvider<AdSettings> adSettings = app.settingsProvider;
        AdSettings cacheSettings = adSettings.get();
        CachedSignalSource cachedSignalSource = new CachedSignalSource(cache, cacheRequestInfo, cacheContext, cacheSettings);
        NetworkClient networkClient = app.networkClientProvider.get();
        AdRequestInfo networkRequestInfo = (AdRequestInfo) requestParams;
        Objects.requireNonNull(networkRequestInfo);
        // Unlike its neighbours, the network source comes from a static create method rather than
        // a constructor.
        NetworkSignalSource networkSignalSource = NetworkSignalSourceFactory.create(networkClient, networkRequestInfo);
        ServerConfig formatConfig = serverConfig.get();
        Context formatContext = getContext();
        SingleValueSet supportedFormats = new SingleValueSet<>("banner");
        SupportedFormatSignalSource supportedFormatSignalSource = new SupportedFormatSignalSource(formatConfig, formatContext, supportedFormats);
        // The array has twenty-five slots, indexes 0 through 24, and every slot is filled below.
        // Their order matches the constructor's builder from DeviceSignalSource onward.
        SignalSource[] signalSources = new SignalSource[25];
        ServerConfig deviceConfig = serverConfig.get();
        DeviceInfo deviceInfo = app.deviceInfoProvider.get();
        NetworkStatus networkStatus = app.networkStatusProvider.get();
        DeviceProperties deviceProperties = app.devicePropertiesProvider.get();
        signalSources[0] = new DeviceSignalSource(deviceConfig, deviceInfo, networkStatus, deviceProperties);
        Context basicContext = contextSource.get();
        // The basic signal source receives only the default executor.
        signalSources[1] = new BasicSignalSource(executor);
        SingleValueSet formatSet = new SingleValueSet<>("banner");
        signalSources[2] = new FormatSetSignalSource(formatSet);
        Bundle extras = (Bundle) requestModule.extras;
        signalSources[3] = new ExtrasSignalSource(executor, extras);
        Context contextSignalContext = getContext();
        signalSources[4] = new ContextSignalSource(contextSignalContext, executor);
        ApplicationInfo packageApplicationInfo = contextSource.get().getApplicationInfo();
        Objects.requireNonNull(packageApplicationInfo);
        PackageInfo packageSignalInfo = packageInfo.get();
        signalSources[5] = new PackageInfoSignalSource(packageApplicationInfo, packageSignalInfo);
        TargetingModule targeting = this.targetingModule;
        signalSources[6] = new TargetingSignalSource(targeting);
        AdRequestInfo settingsRequestInfo = (AdRequestInfo) requestParams;
        Objects.requireNonNull(settingsRequestInfo);
        SdkVersionInfo settingsVersionInfo = (SdkVersionInfo) appModule.versionInfo;
        Objects.requireNonNull(settingsVersionInfo);
        SettingsSnapshot snapshot = adSettings.get().snapshot;
        signalSources[7] = new SettingsSignalSource(executor, settingsRequestInfo, settingsVersionInfo, snapshot);
        Context contextInfoContext = getContext();
        signalSources[8] = new ContextInfoSignalSource(contextInfoContext, executor);
        PendingResult<String> userAgent = userAgentProvider.get();
        signalSources[9] = new UserAgentSignalSource(userAgent, executor);
        Context appSignalContext = getContext();
        SdkVersionInfo appVersionInfo = (SdkVersionInfo) appModule.versionInfo;
        Objects.requireNonNull(appVersionInfo);
        signalSources[10] = new AppSignalSource(executor, appSignalContext, appVersionInfo);
        // Slots 11 and 13 hold values straight from the parent, the signal cache itself and the
        // extra signal source, with no wrapper.
        signalSources[11] = signalCache.get();
        Context contextStateContext = getContext();
        signalSources[12] = new ContextStateSignalSource(contextStateContext, executor);
        signalSources[13] = app.extraSignalSourceProvider.get();
        signalSources[14] = new ExecutorSignalSource(executor);
        AudioState audioState = app.audioStateProvider.get();
        Context audioContext = getContext();
        signalSources[15] = new AudioSignalSource(audioState, executor, audioContext);
        signalSources[16] = new SimpleSignalSource(executor);
        BrowserRenderSetting browserSignalSetting = browserRender.get();
        signalSources[17] = new BrowserSignalSource(executor, browserSignalSetting);
        AdSettings configSettings = adSettings.get();
        signalSources[18] = new ConfigSignalSource(executor, configSettings);
        ScheduledExecutorService formatService = scheduledExecutor.get();
        ImpressionHistory impressionHistory = app.impressionHistoryProvider.get();
        Context formatSignalContext = contextSource.get();
        AdRequestInfo formatRequestInfo = (AdRequestInfo) requestParams;
        Objects.requireNonNull(formatRequestInfo);
        FormatCounter formatCounter = formatCounterProvider.get();
        // The format signal source gets both executors, the "banner" label, impression history,
        // context, request info and the shared format counter.
        signalSources[19] = new FormatSignalSource(executor, formatService, "banner", impressionHistory, formatSignalContext, formatRequestInfo, formatCounter);
        Context contextDataContext = getContext();
        signalSources[20] = new ContextDataSignalSource(contextDataContext, executor);
        ConsentModule consent = this.consentModule;
        signalSources[21] = new ConsentSignalSource(consent);
        String idRequestId = requestId.get();
        String secondaryId = secondaryIdProvider.get();
        // Both ids come from providers shared with the constructor's id signal source factory.
        signalSources[22] = new IdSignalSource(idRequestId, secondaryId);
        MediationConfig mediationConfig = app.mediationConfigProvider.get();
        AdRequestInfo mediationRequestInfo = (AdRequestInfo) requestParams;
        Objects.requireNonNull(mediationRequestInfo);
        signalSources[23] = new MediationSignalSource(executor, mediationConfig, mediationRequestInfo, "banner");
        // Slot 24 is created statically from the current server config and debug settings.
        signalSources[24] = PackageSignalFactory.create(serverConfig.get(), debugSettings.get());
        // Six named sources followed by the twenty-five array entries make thirty-one in total.
        // This equals the constructor builder's capacity and keeps its order.
        FixedList allSignalSources = FixedList.of(viewSignalSource, hierarchySignalSource, requestSignalSource, cachedSignalSource, networkSignalSource, supportedFormatSignalSource, signalSources);
        SignalSourceRunner signalSourceRunner = new SignalSourceRunner(executor, allSignalSources);
        // The collector combines the stage monitor, version info, application info, package name,
        // an empty list, package info, the lazy pending id, the request id and the source runner.
        SignalCollector signalCollector = new SignalCollector(collectorStageMonitor, collectorVersionInfo, applicationInfo, packageName, collectorList, info, pendingId, requestIdValue, signalSourceRunner);
        // The network stage map has one entry, whose key "Network" maps to the factory built in
        // the constructor.
        FixedMap networkStages = FixedMaps.of("Network", networkStageFactory);
        // There are six add calls and two addAll calls below, so the final size is six plus the
        // sizes of the measurement set and adListenerModule.listeners, which can differ from
        // eight. The order is ad unit, reporter, video, latency, measurement, module, debug, then
        // audio.
        FixedListBuilder eventListeners = FixedList.builder(8);
        eventListeners.add(VideoEventModule.listenerFor(adUnitInfo.get()));
        eventListeners.add((ListenerPair<AdEventListener>) reporterEventListenersProvider.get());
        eventListeners.add((ListenerPair<AdEventListener>) videoEventListenersProvider.get());
        eventListeners.add((ListenerPair<AdEventListener>) latencyEventListenersProvider.get());
        Set measurementListeners = MediationModule.listenersFor(measurementSessionProvider.get(), executor);
        Objects.requireNonNull(measurementListeners);
        eventListeners.addAll(measurementListeners);
        eventListeners.addAll(adListenerModule.listeners);
        DebugEventListener debugEventListener = debugEventListenerProvider.get();
        // The debug listener is paired here with the default AdExecutor, not with the executor
        // factory that its constructor-side pairs use.
        eventListeners.add(new ListenerPair<>(debugEventListener, executor));
        eventListeners.add((ListenerPair<AdEventListener>) audioEventListenersProvider.get());
        FixedList eventListenerList = eventListeners.build();
        AdEventListenerSet eventListenerSet = new AdEventListenerSet(eventListenerList);
        // The pipeline runs the single network stage on the default executor and reports to the
        // event listener set just built.
        NetworkPipeline networkPipeline = new NetworkPipeline(networkStages, executor, eventListenerSet);
        AdStateTracker loaderStateTracker = adStateTracker.get();
        // The AdLoader receives twelve parts. Of the objects this method builds, the request
        // context, settings applier, coordinator, request runner, signal collector and network
        // pipeline go into it; the stage monitor, render dispatcher and ad state tracker come from
        // shared providers.
        return new AdLoader<>(requestContext, loaderRequestInfo, loaderStageMonitor, settingsApplier, coordinator, renderEventDispatcher, slotModule, requestRunner, signalCollector, executor, networkPipeline, loaderStateTracker);
    }

    /**
     * Hands this component to the session so it can read the public providers instead of
     * rebuilding them.
     */
    @Override
    public final SessionComponent createSession(SessionModule sessionModule, SessionOptions sessionOptions) {
        return new SessionComponent(this, sessionModule, sessionOptions);
    }

    /**
     * Works the same way as createSession, but takes platform options for a platform session
     * component.
     */
    @Override
    public final PlatformSessionComponent createPlatformSession(SessionModule sessionModule, PlatformOptions platformOptions) {
        return new PlatformSessionComponent(this, sessionModule, platformOptions);
    }

    /**
     * Reads the context from the parent app module, not from contextProvider, and throws
     * NullPointerException when it is null. A value that is not a Context throws
     * ClassCastException at the cast.
     */
    public final Context getContext() {
        Context context = (Context) appComponent.appModule.appContext;
        Objects.requireNonNull(context);
        return context;
    }
}
