/*
 * Builds the object graph for loading app open ads. The constructor turns the root component, five
 * modules and the per-request values (host view params, request configuration, placeholder,
 * extras) into providers and factories held in public final fields. Each factory receives only
 * providers created above it: the request tracker feeds the event emitter, the emitter feeds the
 * load, video, event and playback listeners, and 29 signal sources feed request signals and the ad
 * loader. appOpenAdLoader reads concrete objects from those providers and packs them with
 * settings, signals, listeners and an adapter selector into an AdLoaderBundle for the
 * "app_open_ad" format.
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

/**
 * Extends AdComponent and overrides newRequest, requestParams, loadListenerGroup, appOpenAdLoader
 * and eventSink. Every field is public and final and is assigned once in the constructor, so the
 * graph cannot be rewired after construction.
 */
public final class AppOpenAdComponent2 extends AdComponent
{
  /**
   * Source of app-wide services such as the clock, config, feature gates, executors, ping sender
   * and context module. Many locals below read the same root field again under a new name, so
   * several differently named locals point at one root provider.
   */
  public final RootComponent root;
  /**
   * Per-component view parameters. RequestParamsFactory, HostExtrasFactory, HostRequestFactory and
   * ContextFactory all take it, and appOpenAdLoader also casts its requestParams and extras fields
   * directly.
   */
  public final ViewParams host;
  public final RequestConfiguration requestConfiguration;
  /**
   * Kept as passed in. The constructor also wraps it with Provider3.ofNullable for the event
   * emitter and placeholder signal factories, while appOpenAdLoader passes this raw field to
   * PlaceholderSignal.
   */
  public final Placeholder3 placeholder;
  public final RequestExtras requestExtras;
  public final SettingsModule settings;
  /**
   * Built from root.appModule. It is shared by the request state, context info, context, signal,
   * web view pool, event recorder, device event and error source factories.
   */
  public final ContextSource2 contextSource;
  /**
   * Wraps root.configProvider and is passed to request state, state cache, timing recorder, ad
   * unit state and the request params signal. configFactory wraps the same root provider
   * separately.
   */
  public final ProviderWrapper providerWrapper;
  /**
   * Read by the event listener factory, the ad unit signal factory and appOpenAdLoader, which
   * passes its value into AdUnitSignal.
   */
  public final Provider4<RequestState> requestStateProvider;
  public final EventListenerFactory eventListenerProvider;
  public final ContextInfoFactory contextInfoFactory;
  /**
   * Fed to the request tracker, request metadata, request signals and the request id signal.
   * appOpenAdLoader reads it twice: once for RequestSignals and once for RequestIdSignal.
   */
  public final Provider4<String> requestIdProvider;
  public final Provider4<AdRequestTracker> requestTrackerProvider;
  public final Provider3 placeholderProvider;
  /**
   * Built from the request tracker and the nullable placeholder. Six listener providers wrap it:
   * load, video, event and playback listeners also take the background executor, while the
   * impression and video event listeners do not.
   */
  public final Provider4<AdEventEmitter> eventEmitterProvider;
  public final Provider4<ListenerHolder<LoadListener>> emitterLoadListenerProvider;
  public final Provider4<StateCache> stateCacheProvider;
  /**
   * Combines the state cache with the root state store. The timing load, timing event and timing
   * video listeners each pair it with the timing recorder.
   */
  public final Provider4<StateSnapshot> stateSnapshotProvider;
  public final Provider4<RequestMetadata> requestMetadataProvider;
  public final Provider4<TimingRecorder> timingRecorderProvider;
  public final Provider4<ListenerHolder<LoadListener>> timingLoadListenerProvider;
  /**
   * Built from the root event source and sink. Every registry-based listener factory reads it, and
   * appOpenAdLoader turns its value into a listener set bound to the UI executor.
   */
  public final Provider4<ListenerRegistry> listenerRegistryProvider;
  public final LoadListenerSetFactory registryLoadListeners;
  public final SettingsLoadListenerFactory settingsLoadListeners;
  public final RequestParamsFactory requestParamsFactory;
  public final Provider4<DebugGestureListener> debugGestureListenerProvider;
  public final DebugGestureListenerFactory debugGestureListeners;
  /**
   * Together with rendererFactories it is put into a two-entry map keyed by SignalKind.SIGNALS and
   * SignalKind.RENDERER, which the collector registry receives.
   */
  public final Provider4<ComponentFactory> signalsFactories;
  public final Provider4<ComponentFactory> rendererFactories;
  /**
   * Set-valued provider, so it is added to the set half of the task listener ProviderSet rather
   * than the single-listener half.
   */
  public final Provider4<Set<ListenerHolder<TaskListener>>> collectorListenersProvider;
  public final Provider4<StateMonitor> stateMonitorProvider;
  public final Provider4<MetadataMonitor> metadataMonitorProvider;
  public final Provider4<ListenerHolder<TaskListener>> monitorListenerProvider;
  public final Provider4<ErrorTracker> errorTrackerProvider;
  public final Provider4<ListenerHolder<TaskListener>> errorListenerProvider;
  /**
   * Built from the background executor, the root scheduled executor and the task listener set. The
   * pending user agent is scheduled through it, and appOpenAdLoader reads it separately for the
   * bundle, the pipeline and RequestSignals.
   */
  public final Provider4<TaskScheduler> taskSchedulerProvider;
  public final Provider4<Context> contextProvider;
  public final ApplicationInfoFactory applicationInfoFactory;
  public final Provider4<PackageInfo> packageInfoProvider;
  /**
   * Deferred value built from the task scheduler and the context. RequestSignalsFactory takes this
   * provider, and appOpenAdLoader passes it through ScopedProvider.lazy into RequestSignals.
   */
  public final Provider4<PendingResult<String>> pendingUserAgentProvider;
  public final ConfigFactory configFactory;
  public final Provider4<AdUnitState> adUnitStateProvider;
  public final Provider4<AdUnitInfo> adUnitInfoProvider;
  public final AdUnitInfoFactory adUnitInfoFactory;
  public final AdUnitSignalFactory adUnitSignal;
  public final CachedSignalFactory cachedSignal;
  public final ClockSignalFactory clockSignal;
  public final MultiFactory featureSignal;
  public final ConsentSignalFactory consentSignal;
  public final BoundFactory contextSignal;
  public final ListFactory formatSignal;
  public final HostExtrasSignalFactory hostExtrasSignal;
  public final DualFactory displaySignal;
  public final PackageSignalFactory packageSignal;
  public final PlaceholderSignalFactory placeholderSignal;
  public final RequestParamsSignalFactory requestParamsSignal;
  public final PairedFactory executorSignal;
  public final Provider4<PendingResult<String>> pendingPingProvider;
  public final PendingSignalFactory pendingSignal;
  public final Provider4<AppSetIdInfo> appSetInfoProvider;
  public final Provider4<String> sessionIdProvider;
  /**
   * Built from the loader core (context, request signals, error tracker, error policy, config)
   * plus configFactory. It is also wrapped twice: once as a load listener in the load group and
   * once as a video listener provider.
   */
  public final Provider4<AdLoader> adLoaderProvider;
  public final Provider4<ListenerHolder<LoadListener>> adLoaderListenerProvider;
  /**
   * Combines settings with five single load listeners and two set contributions.
   * loadListenerGroup() returns its value, and appOpenAdLoader hands the same provider's value to
   * the pipeline.
   */
  public final Provider4<LoadListenerGroup> loadListenerGroupProvider;
  public final Provider4<OptOutSettingSource> contentUrlSettingProvider;
  public final Provider4<PreloadController> preloadControllerProvider;
  public final Provider4<AdResponseParser> responseParserProvider;
  public final Provider4<AdRequestSender> requestSenderProvider;
  public final Provider4<WebViewPool> webViewPoolProvider;
  public final Provider4<RendererEnvironment> rendererEnvironmentProvider;
  /**
   * Looks renderers up in a one-entry map whose only key is
   * "FirstPartyRendererAppOpenInterstitial". appOpenAdLoader passes its value to the pipeline as
   * the renderer lookup.
   */
  public final Provider4<RendererRegistry<AppOpenAd>> rendererRegistryProvider;
  public final Provider4<ListenerHolder<VideoListener>> emitterVideoListenerProvider;
  public final Provider4<VideoListenerGroup> videoListenerGroupProvider;
  /**
   * Used in two places: by PreloadSourceFactory on the way to the network adapter, and through
   * ScopedProvider.lazy by the PreloadLoader that appOpenAdLoader builds.
   */
  public final PreloadCacheFactory preloadCacheFactory;
  /**
   * The only value in the adapter map that appOpenAdLoader builds, stored under the key "Network".
   */
  public final NetworkAdapterFactory networkAdapterFactory;
  public final Provider4<ListenerHolder<AdEventListener>> emitterEventListenerProvider;
  public final Provider4<AdEventRecorder> eventRecorderProvider;
  public final Provider4<ListenerHolder<AdEventListener>> recorderEventListenerProvider;
  public final Provider4<ListenerHolder<AdEventListener>> timingEventListenerProvider;
  public final Provider4<ListenerHolder<AdEventListener>> deviceEventListenerProvider;
  /**
   * Click, impression, reward, open and close listeners repeat one pattern: one factory reads the
   * listener registry, one reads settings, and some event kinds add one over ad unit info or the
   * emitter.
   */
  public final ClickListenerSetFactory registryClickListeners;
  public final MapLookupFactory settingsClickListeners;
  public final AdUnitClickListenerFactory adUnitClickListeners;
  public final ImpressionListenerSetFactory registryImpressionListeners;
  public final SettingsBindingFactory settingsImpressionListeners;
  public final AdUnitImpressionListenerFactory adUnitImpressionListeners;
  public final Provider4<ListenerHolder<ImpressionListener>> emitterImpressionListenerProvider;
  public final RewardListenerSetFactory registryRewardListeners;
  public final SettingsOpenListenerFactory settingsOpenListeners;
  public final SettingsCloseListenerFactory settingsCloseListeners;
  public final JoinFactory adUnitCloseListeners;
  public final Provider4<ListenerHolder<PlaybackListener>> emitterPlaybackListenerProvider;
  public final OpenListenerSetFactory registryOpenListeners;
  public final ListFactory settingsRewardListeners;
  public final SettingsEventFactory settingsVideoListeners;
  public final Provider4<ListenerHolder<VideoEventListener>> adUnitVideoListenerProvider;
  public final Provider4<ListenerHolder<VideoEventListener>> emitterVideoEventListenerProvider;
  public final Provider4<ListenerHolder<VideoEventListener>> timingVideoListenerProvider;
  public final CloseListenerSetFactory registryCloseListeners;
  public final SettingsHandlerFactory settingsAppEventListeners;
  /**
   * EmptyListenerFactory, EmptyListenerSetFactory and EmptyPaidListenerFactory are built with no
   * arguments, so they depend on nothing else in this graph.
   */
  public final EmptyListenerFactory emptyListenerFactory;
  public final Provider4<ListenerHolder<VideoEventListener>> loaderVideoListenerProvider;
  public final Provider4<MetadataListenerGroup> metadataListenerGroupProvider;
  public final SettingsPaidListenerFactory settingsPaidListeners;
  public final EmptyListenerSetFactory emptyListenerSetFactory;
  public final SettingsFailureListenerFactory settingsFailureListeners;
  /**
   * Built from one set contribution (the settings adapter listeners) and an empty list of single
   * listeners.
   */
  public final Provider4<AdapterListenerGroup> adapterListenerGroupProvider;
  public final ModuleFactory settingsModuleListeners;
  public final EmptyPaidListenerFactory emptyPaidListenerFactory;

  /**
   * Receives the root and five modules plus the per-request values. The compiler rejects reading a
   * blank final field or local before it is assigned, so the body must keep dependency order. For
   * example, requestStateProvider must come before eventListenerProvider, and adLoaderProvider
   * must come before the load listener list that holds its listener.
   */
  public AppOpenAdComponent2(RootComponent root, RequestModule requestModule, EventModule eventModule, ListenerModule listenerModule, ListenerSetModule listenerSetModule, SettingsModule settings, ViewParams host, RequestConfiguration requestConfiguration, Placeholder3 placeholder, RequestExtras requestExtras)
  {
    super();
    this.root = root;
    this.host = host;
    this.requestConfiguration = requestConfiguration;
    this.placeholder = placeholder;
    this.requestExtras = requestExtras;
    this.settings = settings;
    // root.appModule seeds the context source, which many later factories share. It is read again
    // under other names for the tracker and the preload cache.
    AppModule appModule = root.appModule;
    this.contextSource = new ContextSource2(appModule);
    this.providerWrapper = new ProviderWrapper(root.configProvider);
    // Request state needs both the context source and the config wrapper, so it follows them
    // directly. The event listener factory on the next line is its first consumer.
    requestStateProvider = ScopedProvider.of(new RequestStateFactory(this.contextSource, this.providerWrapper, 1));
    eventListenerProvider = new EventListenerFactory(eventModule, requestStateProvider, 1);
    this.contextInfoFactory = new ContextInfoFactory(this.contextSource);
    // The supplier singleton is wrapped once, and this one provider object is handed to the
    // tracker, request metadata, request signals and request id signal.
    this.requestIdProvider = ScopedProvider.of(RequestIdSupplier.INSTANCE);
    AppModule trackerAppModule = root.appModule;
    TaskRunner taskRunner = root.taskRunner;
    AdExecutor directExecutor = DirectExecutors.INSTANCE;
    // The tracker combines app module, context info, task runner, direct executor and request id.
    // It later feeds the event emitter, the collector registry and the renderer environment.
    this.requestTrackerProvider = ScopedProvider.of(new RequestTrackerFactory(trackerAppModule, this.contextInfoFactory, taskRunner, directExecutor, this.requestIdProvider));
    // ofNullable is used for per-request inputs, here the placeholder and later requestExtras.
    // Provider3.of is used for this component.
    this.placeholderProvider = Provider3.ofNullable(placeholder);
    this.eventEmitterProvider = ScopedProvider.of(new EventEmitterFactory(this.requestTrackerProvider, this.placeholderProvider, 2));
    // The background executor wraps most listener providers and the constructor-side signal
    // factories. appOpenAdLoader instead builds its signals and listener holders with
    // UiExecutors.INSTANCE.
    AdExecutor backgroundExecutor = BackgroundExecutors.DEFAULT;
    this.emitterLoadListenerProvider = ScopedProvider.of(new EmitterListenerFactory(this.eventEmitterProvider, backgroundExecutor, 1));
    // The same root state store provider feeds both the state cache and the snapshot, so both read
    // one store.
    Provider4<StateStore> stateStoreProvider = root.stateStoreProvider;
    this.stateCacheProvider = ScopedProvider.of(new StateCacheFactory(stateStoreProvider, this.providerWrapper, 0));
    stateSnapshotProvider = ScopedProvider.of(new BoundFactory(this.stateCacheProvider, stateStoreProvider, 1));
    this.requestMetadataProvider = ScopedProvider.of(new SimpleFactory(this.requestIdProvider, 2));
    // The timing recorder takes request metadata (built from the request id), the root session
    // tracker and the config wrapper. It is then paired with the snapshot for the timing load,
    // event and video listeners.
    this.timingRecorderProvider = ScopedProvider.of(new TimingRecorderFactory(this.requestMetadataProvider, root.sessionTrackerProvider, this.providerWrapper));
    this.timingLoadListenerProvider = ScopedProvider.of(new BridgeFactory(stateSnapshotProvider, backgroundExecutor, this.timingRecorderProvider, 2));
    // One registry serves every registry-based listener factory below, and also the set
    // contribution in the task listeners.
    listenerRegistryProvider = ScopedProvider.of(new ListenerRegistryFactory(root.eventSourceProvider, root.eventSinkProvider, 2));
    registryLoadListeners = new LoadListenerSetFactory(listenerRegistryProvider);
    this.settingsLoadListeners = new SettingsLoadListenerFactory(settings);
    this.requestParamsFactory = new RequestParamsFactory(host);
    Provider4<DebugSettings> debugSettingsProvider = this.root.debugSettingsProvider;
    // The debug gesture listener combines root debug settings with request params. It is wrapped
    // with the background executor for the load list, while appOpenAdLoader wraps its value with
    // the UI executor for event listeners.
    this.debugGestureListenerProvider = ScopedProvider.of(new DebugGestureFactory(debugSettingsProvider, this.requestParamsFactory, 0));
    this.debugGestureListeners = new DebugGestureListenerFactory(this.debugGestureListenerProvider, backgroundExecutor, 0);
    signalsFactories = ScopedProvider.of(DefaultFactories.SIGNALS_COLLECTOR);
    rendererFactories = ScopedProvider.of(RendererFactories.INSTANCE);
    int mapSizeHint = ProviderMap.SIZE_HINT;
    // Capacity 2 matches the two puts that follow; the map holds the signals and renderer
    // component factories.
    ProviderMapBuilder factoryMapBuilder = new ProviderMapBuilder(2);
    factoryMapBuilder.put(SignalKind.SIGNALS, signalsFactories);
    factoryMapBuilder.put(SignalKind.RENDERER, rendererFactories);
    ProviderMap factoryMap = factoryMapBuilder.build();
    // The collector registry receives the request tracker and the two-entry kind map, and is then
    // wrapped with the background executor as a set-valued task listener provider.
    CollectorRegistryFactory collectorRegistry = new CollectorRegistryFactory(this.requestTrackerProvider, factoryMap);
    collectorListenersProvider = ScopedProvider.of(new CollectorListenerFactory(backgroundExecutor, collectorRegistry, 1));
    int setSizeHint = ProviderSet.SIZE_HINT;
    // Every ProviderSet takes a list of single providers and a list of set-valued contributions.
    // Here there is one default observer and an empty contribution list.
    ArrayList stateObserverList = new ArrayList<>(1);
    List noStateObserverSets = Collections.emptyList();
    StateObserver defaultStateObserver = StateObservers.DEFAULT;
    stateObserverList.add(defaultStateObserver);
    ProviderSet stateObservers = new ProviderSet<>(stateObserverList, noStateObserverSets);
    Provider4<TimeClock> clockProvider = this.root.clockProvider;
    // The state monitor combines the state cache, the one-observer set and the root clock. The
    // monitor listener factory below pairs it with the metadata monitor.
    stateMonitorProvider = ScopedProvider.of(new StateMonitorFactory(this.stateCacheProvider, stateObservers, clockProvider));
    ArrayList metadataObserverList = new ArrayList<>(1);
    List noMetadataObserverSets = Collections.emptyList();
    MetadataObserver defaultMetadataObserver = MetadataObservers.DEFAULT;
    metadataObserverList.add(defaultMetadataObserver);
    ProviderSet metadataObservers = new ProviderSet<>(metadataObserverList, noMetadataObserverSets);
    metadataMonitorProvider = ScopedProvider.of(new MetadataMonitorFactory(metadataObservers, this.requestMetadataProvider, 1));
    // The monitor listener combines the state and metadata monitors into one of the two single
    // task listeners.
    monitorListenerProvider = ScopedProvider.of(new MonitorListenerFactory(stateMonitorProvider, metadataMonitorProvider));
    MultiFactory registryListenerSets = new MultiFactory(listenerSetModule, listenerRegistryProvider);
    errorTrackerProvider = ScopedProvider.of(ErrorTrackers.INSTANCE);
    ErrorTrackerFactory errorTrackerFactory = new ErrorTrackerFactory(errorTrackerProvider);
    errorListenerProvider = ScopedProvider.of(new ErrorListenerFactory(errorTrackerFactory, backgroundExecutor, 1));
    // The adds below interleave two lists, but each list keeps its own order. The singles are the
    // monitor listener then the error listener; the sets are the collector listeners then the
    // registry listener sets.
    ArrayList taskListenerList = new ArrayList<>(2);
    ArrayList taskListenerSetList = new ArrayList<>(2);
    taskListenerSetList.add(collectorListenersProvider);
    taskListenerList.add(monitorListenerProvider);
    taskListenerSetList.add(registryListenerSets);
    taskListenerList.add(errorListenerProvider);
    ProviderSet taskListeners = new ProviderSet<>(taskListenerList, taskListenerSetList);
    // Wrapping the combined set lets the scheduler factory take all four listener sources as one
    // argument.
    TaskListenerSetFactory taskListenerSetFactory = new TaskListenerSetFactory(taskListeners);
    Provider4<ScheduledExecutorService> scheduledExecutorProvider = this.root.scheduledExecutorProvider;
    // The scheduler combines the background executor, the root scheduled executor and the four
    // task listener sources.
    taskSchedulerProvider = ScopedProvider.of(new BridgeFactory(backgroundExecutor, scheduledExecutorProvider, taskListenerSetFactory, 3));
    // The context is derived from host and the context source. Application info, package info and
    // the pending user agent all read it.
    contextProvider = ScopedProvider.of(new ContextFactory(host, this.contextSource));
    // PackageInfoFactory takes both the context provider and this application info factory, so
    // both must exist first.
    applicationInfoFactory = new ApplicationInfoFactory(contextProvider);
    packageInfoProvider = ScopedProvider.of(new PackageInfoFactory(contextProvider, applicationInfoFactory, 0));
    pendingUserAgentProvider = ScopedProvider.of(new DeferredFactory(taskSchedulerProvider, contextProvider));
    Provider4<AdConfiguration> configProvider = this.root.configProvider;
    configFactory = new ConfigFactory(configProvider);
    Provider4<TimeClock> stateClockProvider = this.root.clockProvider;
    // Ad unit state needs the clock, the config wrapper and request params. Ad unit info then
    // chains the clock with that state.
    adUnitStateProvider = ScopedProvider.of(new AdUnitStateFactory(stateClockProvider, this.providerWrapper, this.requestParamsFactory));
    Provider4<TimeClock> infoClockProvider = this.root.clockProvider;
    adUnitInfoProvider = ScopedProvider.of(new ChainFactory(infoClockProvider, adUnitStateProvider, 0));
    adUnitInfoFactory = new AdUnitInfoFactory(adUnitInfoProvider);
    Provider4<String> appIdProvider = this.root.appIdProvider;
    // The ad unit signal factory takes both the info factory and the raw info provider, along with
    // the root app id, request state and request params.
    adUnitSignal = new AdUnitSignalFactory(adUnitInfoFactory, appIdProvider, adUnitInfoProvider, requestStateProvider, this.requestParamsFactory);
    Provider4<SignalCache<SignalPayload>> cachedSignalProvider = this.root.cachedSignalProvider;
    Provider4<AdConfiguration> cacheConfigProvider = this.root.configProvider;
    // The cached signal factory reads the root signal cache with request params, the context
    // source and config. The root cache provider is also added directly to the signal set further
    // down.
    cachedSignal = new CachedSignalFactory(cachedSignalProvider, this.requestParamsFactory, this.contextSource, cacheConfigProvider);
    Provider4<TimeClock> signalClockProvider = this.root.clockProvider;
    clockSignal = new ClockSignalFactory(signalClockProvider, this.requestParamsFactory);
    ArrayList signalExecutorList = new ArrayList<>(1);
    List noSignalExecutorSets = Collections.emptyList();
    SignalExecutor signalExecutor = SignalExecutors.INSTANCE;
    signalExecutorList.add(signalExecutor);
    // One signal executor with no set contributions. featureSignal and formatSignal share this
    // set, and the same instance also goes directly to appSetIdSignal and memorySignal.
    ProviderSet signalExecutors = new ProviderSet<>(signalExecutorList, noSignalExecutorSets);
    Provider4<FeatureGate> featureGateProvider = this.root.featureGateProvider;
    featureSignal = new MultiFactory(featureGateProvider, this.contextSource, signalExecutors, 1);
    Provider4<FeatureGate> consentFeatureGateProvider = this.root.featureGateProvider;
    RootComponent consentRoot = this.root;
    Provider4<PreferenceStore> preferenceStoreProvider = consentRoot.preferenceStoreProvider;
    Provider4<NetworkMonitor> networkMonitorProvider = consentRoot.networkMonitorProvider;
    Provider4<ConsentState> consentStateProvider = this.root.consentStateProvider;
    // Built from four root providers: feature gate, preference store, network monitor and consent
    // state. appOpenAdLoader builds ConsentSignal from the same four.
    consentSignal = new ConsentSignalFactory(consentFeatureGateProvider, preferenceStoreProvider, networkMonitorProvider, consentStateProvider, 1);
    // Generic class names recur with different arguments: BoundFactory here takes context and
    // executor, while the earlier one takes the state cache and store. Check the argument list and
    // the field type before reusing one of these factories elsewhere.
    contextSignal = new BoundFactory(contextProvider, backgroundExecutor, 2);
    formatSignal = new ListFactory(signalExecutors, 1);
    HostExtrasFactory hostExtras = new HostExtrasFactory(host);
    hostExtrasSignal = new HostExtrasSignalFactory(hostExtras);
    displaySignal = new DualFactory(this.contextSource, backgroundExecutor, 4);
    // The package signal reads both application info and the package info provider, which both
    // come from the context provider.
    packageSignal = new PackageSignalFactory(applicationInfoFactory, packageInfoProvider);
    this.placeholderSignal = new PlaceholderSignalFactory(this.placeholderProvider);
    TaskRunner paramsTaskRunner = this.root.taskRunner;
    this.requestParamsSignal = new RequestParamsSignalFactory(this.requestParamsFactory, paramsTaskRunner, this.providerWrapper);
    this.executorSignal = new PairedFactory(backgroundExecutor, this.contextSource, 1);
    Provider4<PingSender> pingSenderProvider = this.root.pingSenderProvider;
    // The pending ping combines the root ping sender with the context source. It feeds
    // pendingSignal here and PendingSignal in appOpenAdLoader.
    pendingPingProvider = ScopedProvider.of(new PendingStringFactory(pingSenderProvider, this.contextSource));
    pendingSignal = new PendingSignalFactory(pendingPingProvider);
    TaskRunner versionTaskRunner = this.root.taskRunner;
    VersionSignalFactory versionSignal = new VersionSignalFactory(this.contextSource, versionTaskRunner);
    LocaleSignalFactory localeSignal = new LocaleSignalFactory(backgroundExecutor, this.contextSource, 2);
    SimpleFactory batterySignal = new SimpleFactory(backgroundExecutor, 3);
    Provider4<AdIdSource> adIdSourceProvider = this.root.adIdSourceProvider;
    AdIdSignalFactory adIdSignal = new AdIdSignalFactory(adIdSourceProvider, this.contextSource);
    NetworkTypeSignalFactory networkTypeSignal = new NetworkTypeSignalFactory(backgroundExecutor, 2);
    Provider4<BrowserSettings> browserSettingsProvider = this.root.browserSettingsProvider;
    BrowserSignalFactory browserSignal = new BrowserSignalFactory(browserSettingsProvider, 0);
    Provider4<AdConfiguration> signalConfigProvider = this.root.configProvider;
    ConfigSignalFactory configSignal = new ConfigSignalFactory(signalConfigProvider);
    Provider4<PreferenceStore> appSetPreferenceProvider = this.root.preferenceStoreProvider;
    // App set info is built from the root preference store and must exist before appSetIdSignal,
    // which takes it as its last argument.
    appSetInfoProvider = ScopedProvider.of(new ModuleFactory(appSetPreferenceProvider, 1));
    Provider4<ScheduledExecutorService> appSetExecutorProvider = this.root.scheduledExecutorProvider;
    Provider4<InstallInfoSource> installInfoProvider = this.root.installInfoProvider;
    AppSetIdSignalFactory appSetIdSignal = new AppSetIdSignalFactory(appSetExecutorProvider, signalExecutor, installInfoProvider, contextProvider, this.requestParamsFactory, appSetInfoProvider);
    LinkFactory audioSignal = new LinkFactory(backgroundExecutor, this.contextSource, 2);
    Provider3 requestExtrasProvider = Provider3.ofNullable(requestExtras);
    RequestExtrasSignalFactory requestExtrasSignal = new RequestExtrasSignalFactory(requestExtrasProvider, 0);
    this.sessionIdProvider = ScopedProvider.of(SessionIdSupplier.INSTANCE);
    // Joins the request id with a session id from its own supplier, so sessionIdProvider is
    // assigned directly above.
    JoinFactory requestIdSignal = new JoinFactory(this.requestIdProvider, this.sessionIdProvider);
    Provider4<MemoryInfoSource> memoryInfoProvider = this.root.memoryInfoProvider;
    MemorySignalFactory memorySignal = new MemorySignalFactory(backgroundExecutor, memoryInfoProvider, this.requestParamsFactory, signalExecutor, 1);
    Provider4<FeatureGate> packageFeatureGateProvider = this.root.featureGateProvider;
    Provider4<DebugSettings> packageDebugSettingsProvider = this.root.debugSettingsProvider;
    PackageInfoFactory debugPackageSignal = new PackageInfoFactory(packageFeatureGateProvider, packageDebugSettingsProvider, 1);
    // All signal sources gathered for an app open ad request
    ProviderSetBuilder signalSourceBuilder = new ProviderSetBuilder(29, 0);
    // The 29 passed to the builder matches the 29 add calls from here through debugPackageSignal.
    // Two of these entries are root providers added directly instead of local factories.
    signalSourceBuilder.add(adUnitSignal);
    signalSourceBuilder.add(cachedSignal);
    signalSourceBuilder.add(clockSignal);
    signalSourceBuilder.add(featureSignal);
    signalSourceBuilder.add(consentSignal);
    signalSourceBuilder.add(contextSignal);
    signalSourceBuilder.add(formatSignal);
    signalSourceBuilder.add(hostExtrasSignal);
    signalSourceBuilder.add(displaySignal);
    signalSourceBuilder.add(packageSignal);
    signalSourceBuilder.add(this.placeholderSignal);
    signalSourceBuilder.add(this.requestParamsSignal);
    signalSourceBuilder.add(this.executorSignal);
    signalSourceBuilder.add(pendingSignal);
    signalSourceBuilder.add(versionSignal);
    // This root cache provider is the same one cachedSignal reads, so the cache contributes both
    // directly and through the factory.
    signalSourceBuilder.add(this.root.cachedSignalProvider);
    signalSourceBuilder.add(localeSignal);
    signalSourceBuilder.add(this.root.extraSignalProvider);
    signalSourceBuilder.add(batterySignal);
    signalSourceBuilder.add(adIdSignal);
    signalSourceBuilder.add(networkTypeSignal);
    signalSourceBuilder.add(browserSignal);
    signalSourceBuilder.add(configSignal);
    signalSourceBuilder.add(appSetIdSignal);
    signalSourceBuilder.add(audioSignal);
    signalSourceBuilder.add(requestExtrasSignal);
    signalSourceBuilder.add(requestIdSignal);
    signalSourceBuilder.add(memorySignal);
    signalSourceBuilder.add(debugPackageSignal);
    // The built provider set is wrapped in a SignalSourceSet, which is the form
    // RequestSignalsFactory accepts as its last argument.
    ProviderSet signalSourceProviders = signalSourceBuilder.build();
    SignalSourceSet signalSources = new SignalSourceSet<>(signalSourceProviders);
    TaskRunner signalsTaskRunner = this.root.taskRunner;
    // Request signals combine the scheduler, task runner, app and context info, package info,
    // pending user agent, config, request id and all signal sources.
    RequestSignalsFactory requestSignals = new RequestSignalsFactory(taskSchedulerProvider, signalsTaskRunner, applicationInfoFactory, this.contextInfoFactory, packageInfoProvider, pendingUserAgentProvider, configFactory, this.requestIdProvider, signalSources);
    ErrorSourceFactory errorSource = new ErrorSourceFactory(this.contextSource);
    Provider4<FeatureGate> fallbackFeatureGateProvider = this.root.fallbackFeatureGateProvider;
    // The error policy combines an error source built from the context source with the root
    // fallback feature gate.
    ErrorPolicyFactory errorPolicy = new ErrorPolicyFactory(errorSource, fallbackFeatureGateProvider);
    // The loader core gathers the context, request signals, error tracker, error policy and
    // config. adLoaderProvider then wraps it with configFactory again.
    AdLoaderCoreFactory adLoaderCore = new AdLoaderCoreFactory(this.contextSource, requestSignals, errorTrackerProvider, errorPolicy, configFactory);
    adLoaderProvider = ScopedProvider.of(new AdLoaderFactory(adLoaderCore, configFactory));
    adLoaderListenerProvider = ScopedProvider.of(new LinkFactory(adLoaderProvider, backgroundExecutor, 1));
    // Capacity 5 matches the five single load listeners added below (event, emitter, timing, debug
    // gesture and ad loader). The set list gets two contributions: registry and settings.
    ArrayList loadListenerList = new ArrayList<>(5);
    ArrayList loadListenerSetList = new ArrayList<>(2);
    loadListenerList.add(eventListenerProvider);
    loadListenerList.add(this.emitterLoadListenerProvider);
    loadListenerList.add(this.timingLoadListenerProvider);
    loadListenerSetList.add(registryLoadListeners);
    loadListenerSetList.add(this.settingsLoadListeners);
    loadListenerList.add(this.debugGestureListeners);
    loadListenerList.add(adLoaderListenerProvider);
    ProviderSet loadListeners = new ProviderSet<>(loadListenerList, loadListenerSetList);
    // Settings are passed alongside the listener set, so the group depends on both.
    loadListenerGroupProvider = ScopedProvider.of(new LoadListenerGroupFactory(settings, loadListeners));
    // This opt-out setting is derived from config. appOpenAdLoader registers its value under
    // "contentUrlOptedOutSetting".
    contentUrlSettingProvider = ScopedProvider.of(new OptOutSettingFactory(configFactory, 0));
    Provider4<CsiReporter> csiReporterProvider = this.root.csiReporterProvider;
    RootComponent parserRoot = this.root;
    Provider4<EventLogger> eventLoggerProvider = parserRoot.eventLoggerProvider;
    Provider4<SessionTracker> sessionTrackerProvider = this.root.sessionTrackerProvider;
    // The parser context collects the root CSI reporter, event logger, log sampler and session
    // tracker.
    ParserContextFactory parserContext = new ParserContextFactory(csiReporterProvider, eventLoggerProvider, parserRoot.logSamplerProvider, sessionTrackerProvider);
    preloadControllerProvider = ScopedProvider.of(DefaultFactories.PRELOAD_CONTROLLER);
    Provider4<TimeClock> parserClockProvider = this.root.clockProvider;
    // The response parser combines settings, clock, parser context and preload controller. It
    // feeds the request sender and, in appOpenAdLoader, the pipeline.
    responseParserProvider = ScopedProvider.of(new ResponseParserFactory(settings, parserClockProvider, parserContext, preloadControllerProvider));
    HostRequestFactory hostRequest = new HostRequestFactory(host);
    TaskRunner senderTaskRunner = this.root.taskRunner;
    RootComponent senderRoot = this.root;
    Provider4<String> senderAppIdProvider = senderRoot.appIdProvider;
    Provider4<TimeClock> senderClockProvider = senderRoot.clockProvider;
    Provider4<PingSender> senderPingProvider = this.root.pingSenderProvider;
    // The request sender takes the response parser plus task runner, ad unit info, app id,
    // context, host request, clock and ping sender.
    requestSenderProvider = ScopedProvider.of(new RequestSenderFactory(responseParserProvider, senderTaskRunner, adUnitInfoFactory, senderAppIdProvider, contextProvider, hostRequest, senderClockProvider, senderPingProvider));
    // this is never null during construction, so Provider3.of is used rather than ofNullable. The
    // first-party renderer factory receives this component among its inputs.
    Provider3 componentProvider = Provider3.of(this);
    Provider4<ScheduledExecutorService> poolExecutorProvider = this.root.scheduledExecutorProvider;
    WorkerPool workerPool = this.root.workerPool;
    // The web view pool feeds the renderer environment, which in turn feeds the first-party
    // renderer; the order of these three is fixed by that chain.
    webViewPoolProvider = ScopedProvider.of(new WebViewPoolFactory(this.contextSource, poolExecutorProvider, workerPool));
    SignalFilter signalFilter = this.root.signalFilter;
    // The root signal filter, wrapped in a SimpleFactory, is the last input to the renderer
    // environment.
    SimpleFactory filterFactory = new SimpleFactory(signalFilter, 1);
    Provider4<PingSender> rendererPingProvider = this.root.pingSenderProvider;
    RootComponent rendererRoot = this.root;
    TaskRunner rendererTaskRunner = rendererRoot.taskRunner;
    RenderConfig renderConfig = rendererRoot.renderConfig;
    rendererEnvironmentProvider = ScopedProvider.of(new RendererEnvironmentFactory(contextProvider, rendererPingProvider, webViewPoolProvider, rendererTaskRunner, renderConfig, this.requestTrackerProvider, filterFactory));
    Provider4<Executor> executorProvider = this.root.executorProvider;
    TaskRunner firstPartyTaskRunner = this.root.taskRunner;
    FirstPartyRendererFactory firstPartyRenderer = new FirstPartyRendererFactory(componentProvider, contextProvider, executorProvider, rendererEnvironmentProvider, this.requestParamsFactory, firstPartyTaskRunner);
    // Capacity 1 matches the single put: the first-party renderer under its string key.
    ProviderMapBuilder rendererMapBuilder = new ProviderMapBuilder(1);
    rendererMapBuilder.put("FirstPartyRendererAppOpenInterstitial", firstPartyRenderer);
    ProviderMap rendererMap = rendererMapBuilder.build();
    rendererRegistryProvider = ScopedProvider.of(new MapLookupFactory(rendererMap, 0));
    // The video listener set holds the ad unit listener (request module plus ad unit info) and the
    // emitter listener, with no set contributions.
    PairedFactory adUnitVideoListener = new PairedFactory(requestModule, adUnitInfoProvider);
    emitterVideoListenerProvider = ScopedProvider.of(new ChainFactory(this.eventEmitterProvider, backgroundExecutor, 2));
    ArrayList videoListenerList = new ArrayList<>(2);
    List noVideoListenerSets = Collections.emptyList();
    videoListenerList.add(adUnitVideoListener);
    videoListenerList.add(emitterVideoListenerProvider);
    ProviderSet videoListeners = new ProviderSet<>(videoListenerList, noVideoListenerSets);
    videoListenerGroupProvider = ScopedProvider.of(new VideoListenerGroupFactory(videoListeners, 0));
    AppModule preloadAppModule = this.root.appModule;
    RootComponent preloadRoot = this.root;
    Provider4<Executor> preloadExecutorProvider = preloadRoot.executorProvider;
    ResourceCache resourceCache = preloadRoot.resourceCache;
    RootComponent resourceRoot = this.root;
    ResourceLoader resourceLoader = resourceRoot.resourceLoader;
    Provider4<HashMap<String, PreloadEntry>> preloadEntriesProvider = resourceRoot.preloadEntriesProvider;
    // The preload cache gathers the app module, executor, resource cache, resource loader and
    // preload entries, all from the root.
    preloadCacheFactory = new PreloadCacheFactory(preloadAppModule, preloadExecutorProvider, resourceCache, resourceLoader, preloadEntriesProvider);
    PackageNameSource packageNameSource = new PackageNameSource(contextProvider);
    PreloadSourceFactory preloadSource = new PreloadSourceFactory(packageNameSource, preloadCacheFactory);
    Provider4<ScheduledExecutorService> networkExecutorProvider = this.root.scheduledExecutorProvider;
    // The network adapter needs request params, the preload source, the scheduled executor and the
    // error tracker.
    networkAdapterFactory = new NetworkAdapterFactory(this.requestParamsFactory, preloadSource, networkExecutorProvider, errorTrackerProvider);
    emitterEventListenerProvider = ScopedProvider.of(new EmitterEventListenerFactory(this.eventEmitterProvider, backgroundExecutor, 2));
    TaskRunner recorderTaskRunner = this.root.taskRunner;
    Provider4<NetworkMonitor> recorderNetworkProvider = this.root.networkMonitorProvider;
    // The event recorder combines the context source, request params, task runner, config and root
    // network monitor.
    eventRecorderProvider = ScopedProvider.of(new EventRecorderFactory(this.contextSource, this.requestParamsFactory, recorderTaskRunner, configFactory, recorderNetworkProvider));
    // The listener module wraps the recorder into an event listener provider; appOpenAdLoader adds
    // its value to the event listener list.
    recorderEventListenerProvider = ScopedProvider.of(new DeferredFactory(listenerModule, eventRecorderProvider, 0));
    timingEventListenerProvider = ScopedProvider.of(new TimingEventListenerFactory(stateSnapshotProvider, backgroundExecutor, this.timingRecorderProvider, 2));
    Provider4<AdIdSource> deviceAdIdProvider = this.root.adIdSourceProvider;
    DeviceEventSource deviceEventSource = new DeviceEventSource(this.contextSource, deviceAdIdProvider);
    // The device event source combines the context source with the root ad id source.
    deviceEventListenerProvider = ScopedProvider.of(new DeviceEventListenerFactory(deviceEventSource));
    registryClickListeners = new ClickListenerSetFactory(listenerRegistryProvider);
    settingsClickListeners = new MapLookupFactory(settings, 1);
    adUnitClickListeners = new AdUnitClickListenerFactory(requestModule, adUnitInfoProvider, 1);
    registryImpressionListeners = new ImpressionListenerSetFactory(listenerRegistryProvider);
    settingsImpressionListeners = new SettingsBindingFactory(settings, 1);
    adUnitImpressionListeners = new AdUnitImpressionListenerFactory(adUnitInfoProvider);
    emitterImpressionListenerProvider = ScopedProvider.of(new EmitterImpressionListenerFactory(this.eventEmitterProvider));
    registryRewardListeners = new RewardListenerSetFactory(listenerSetModule, listenerRegistryProvider);
    settingsOpenListeners = new SettingsOpenListenerFactory(settings);
    settingsCloseListeners = new SettingsCloseListenerFactory(settings);
    adUnitCloseListeners = new JoinFactory(requestModule, adUnitInfoProvider, 1);
    emitterPlaybackListenerProvider = ScopedProvider.of(new PairedFactory(this.eventEmitterProvider, backgroundExecutor, 0));
    registryOpenListeners = new OpenListenerSetFactory(listenerRegistryProvider);
    settingsRewardListeners = new ListFactory(settings, 0);
    settingsVideoListeners = new SettingsEventFactory(settings, 0);
    adUnitVideoListenerProvider = ScopedProvider.of(new AdUnitVideoListenerFactory(adUnitInfoProvider));
    emitterVideoEventListenerProvider = ScopedProvider.of(new EmitterVideoListenerFactory(this.eventEmitterProvider, 1));
    timingVideoListenerProvider = ScopedProvider.of(new TimingVideoListenerFactory(stateSnapshotProvider, this.timingRecorderProvider));
    registryCloseListeners = new CloseListenerSetFactory(listenerRegistryProvider);
    settingsAppEventListeners = new SettingsHandlerFactory(settings, 2);
    emptyListenerFactory = new EmptyListenerFactory();
    loaderVideoListenerProvider = ScopedProvider.of(new DualFactory(adLoaderProvider, backgroundExecutor, 3));
    // The metadata listener set has no singles and two set contributions, registry then settings,
    // mirroring the load listener pattern.
    MetadataListenerSetFactory registryMetadataListeners = new MetadataListenerSetFactory(listenerRegistryProvider);
    SettingsMetadataListenerFactory settingsMetadataListeners = new SettingsMetadataListenerFactory(settings);
    List noMetadataListeners = Collections.emptyList();
    ArrayList metadataListenerSetList = new ArrayList<>(2);
    metadataListenerSetList.add(registryMetadataListeners);
    metadataListenerSetList.add(settingsMetadataListeners);
    ProviderSet metadataListeners = new ProviderSet<>(noMetadataListeners, metadataListenerSetList);
    metadataListenerGroupProvider = ScopedProvider.of(new MetadataListenerGroupFactory(metadataListeners));
    settingsPaidListeners = new SettingsPaidListenerFactory(settings);
    emptyListenerSetFactory = new EmptyListenerSetFactory();
    this.settingsFailureListeners = new SettingsFailureListenerFactory(settings, 0);
    SettingsAdapterListenerFactory settingsAdapterListeners = new SettingsAdapterListenerFactory(settings);
    List noAdapterListeners = Collections.emptyList();
    ArrayList adapterListenerSetList = new ArrayList<>(1);
    adapterListenerSetList.add(settingsAdapterListeners);
    ProviderSet adapterListeners = new ProviderSet<>(noAdapterListeners, adapterListenerSetList);
    this.adapterListenerGroupProvider = ScopedProvider.of(new AdapterListenerGroupFactory(adapterListeners, 1));
    this.settingsModuleListeners = new ModuleFactory(settings, 2);
    emptyPaidListenerFactory = new EmptyPaidListenerFactory();
  }

  /**
   * Each call builds a new request component with this as its parent plus the three per-request
   * arguments; nothing is cached here.
   */
  @Override
  public final AppOpenAdRequestComponent newRequest(AdLoadConfig loadConfig, AdRequestData requestData, AdLoadCallback callback)
  {
    return new AppOpenAdRequestComponent(this, loadConfig, requestData, callback);
  }

  /**
   * Reads the context afresh from root.contextModule on each call. The module field needs a cast
   * to Context, and the null check repeats each time; appOpenAdLoader calls this method many
   * times.
   */
  public final Context appContext()
  {
    Context context = (Context) root.contextModule.context;
    Checks.requireNonNull(context);
    return context;
  }

  /**
   * Derived from host through RequestParamsFactory.from on every call. appOpenAdLoader does the
   * same for the environment but casts host.requestParams for most other consumers.
   */
  @Override
  public final AdRequestParams requestParams()
  {
    return RequestParamsFactory.from(host);
  }

  /**
   * Returns the value of the group provider built in the constructor; appOpenAdLoader reads the
   * same provider for the pipeline.
   */
  @Override
  public final LoadListenerGroup loadListenerGroup()
  {
    return loadListenerGroupProvider.get();
  }

  /**
   * Builds the whole bundle in one pass: environment, settings applier, request pipeline, preload
   * loader, request signals and network adapter selector. Each value is read from this component's
   * or the root's providers at call time, and "app_open_ad" is used as the format name throughout.
   */
  @Override
  public final AdLoaderBundle<AppOpenAd> appOpenAdLoader()
  {
    RootComponent rootComponent = this.root;
    Context context = appContext();
    RootComponent parent = this.root;
    VersionInfo versionInfo = (VersionInfo) parent.contextModule.versionInfo;
    Checks.requireNonNull(versionInfo);
    ViewParams host = this.host;
    AdRequestParams requestParams = RequestParamsFactory.from(host);
    UiExecutor uiExecutor = UiExecutors.INSTANCE;
    Checks.requireNonNull(uiExecutor);
    // The environment takes the root, app context, version info, derived request params, UI
    // executor and the format name.
    AdLoadEnvironment environment = new AdLoadEnvironment(rootComponent, context, versionInfo, requestParams, uiExecutor, "app_open_ad");
    // host.requestParams is read once into a local. Each consumer then casts it into its own local
    // and null-checks it separately: loader, ad unit, cache, clock, signal, app set and memory
    // params.
    Object hostRequestParams = host.requestParams;
    AdRequestParams loaderParams = (AdRequestParams) hostRequestParams;
    Checks.requireNonNull(loaderParams);
    Provider4<TaskScheduler> taskSchedulers = taskSchedulerProvider;
    TaskScheduler taskScheduler = taskSchedulers.get();
    MeasurementClient measurementClient = RootComponent.measurementClient(parent);
    // The measurement NPA setting sits in its own single-entry map, and the other settings go into
    // a second map. SettingsApplier receives both maps.
    FixedMap measurementSettings = FixedMaps.of("setAppMeasurementNPA", new MeasurementNpaSetting(measurementClient));
    FixedMapBuilder settingsBuilder = new FixedMapBuilder<>();
    Provider4<Context> contexts = contextProvider;
    Context cookieContext = contexts.get();
    settingsBuilder.put("setCookie", new CookieSetting(cookieContext));
    Provider4<BrowserSettings> browserSettings = parent.browserSettingsProvider;
    BrowserSettings browserSetting = browserSettings.get();
    settingsBuilder.put("setRenderInBrowser", new RenderInBrowserSetting(browserSetting));
    // The provider's value is cast to ConsentSetting so it fits the settings map.
    settingsBuilder.put("contentUrlOptedOutSetting", (ConsentSetting) contentUrlSettingProvider.get());
    ContentVerticals contentVerticals = parent.configProvider.get().contentVerticals();
    settingsBuilder.put("contentVerticalOptedOutSetting", new ContentVerticalSetting(contentVerticals));
    Context consentContext = appContext();
    settingsBuilder.put("setAppMeasurementConsentConfig", new MeasurementConsentSetting(consentContext));
    Provider4<DebugSettings> debugSettings = parent.debugSettingsProvider;
    DebugSettings gestureSettings = debugSettings.get();
    // Debug settings are read three times, once each for the inspector gesture, test mode and
    // policy violation settings.
    settingsBuilder.put("setInspectorGesture", new InspectorGestureSetting(gestureSettings));
    DebugSettings testModeSettings = debugSettings.get();
    settingsBuilder.put("setTestMode", new TestModeSetting(testModeSettings));
    DebugSettings policySettings = debugSettings.get();
    settingsBuilder.put("setPolicyViolations", new PolicyViolationSetting(policySettings));
    FixedMap otherSettings = settingsBuilder.build();
    SettingsApplier settingsApplier = new SettingsApplier(measurementSettings, otherSettings);
    TaskScheduler pipelineScheduler = taskSchedulers.get();
    AdResponseParser responseParser = responseParserProvider.get();
    LoadListenerGroup loadListenerGroup = loadListenerGroupProvider.get();
    AdRequestSender requestSender = requestSenderProvider.get();
    AdStatsRecorder statsRecorder = parent.statsRecorderProvider.get();
    RendererLookup rendererLookup = rendererRegistryProvider.get();
    Provider4<ScheduledExecutorService> scheduledExecutors = parent.scheduledExecutorProvider;
    ScheduledExecutorService service = scheduledExecutors.get();
    Provider4<PreloadController> preloadControllers = this.preloadControllerProvider;
    PreloadController preloadController = preloadControllers.get();
    // The pipeline combines the scheduler, response parser, load listener group, request sender,
    // root stats recorder, renderer lookup, UI executor, scheduled executor and preload
    // controller.
    AdRequestPipeline pipeline = new AdRequestPipeline<>(pipelineScheduler, responseParser, loadListenerGroup, requestSender, statsRecorder, rendererLookup, uiExecutor, service, preloadController);
    VideoListenerGroup videoListenerGroup = videoListenerGroupProvider.get();
    RequestConfiguration requestConfiguration = this.requestConfiguration;
    ContextModule contextModule = parent.contextModule;
    Context moduleContext = (Context) contextModule.context;
    Checks.requireNonNull(moduleContext);
    // Preload storage uses the module context directly. The cache comes through
    // ScopedProvider.lazy, and the two together with the UI executor form the PreloadLoader.
    PreloadStorage preloadStorage = new PreloadStorage(moduleContext);
    LazyValue preloadCache = ScopedProvider.lazy(preloadCacheFactory);
    PreloadLoader preloadLoader = new PreloadLoader(uiExecutor, preloadStorage, preloadCache);
    TaskScheduler signalsScheduler = taskSchedulers.get();
    VersionInfo signalsVersionInfo = (VersionInfo) contextModule.versionInfo;
    Checks.requireNonNull(signalsVersionInfo);
    ApplicationInfo applicationInfo = contexts.get().getApplicationInfo();
    Checks.requireNonNull(applicationInfo);
    String packageName = appContext().getPackageName();
    Checks.requireNonNull(packageName);
    // The RequestSignals inputs start here: active experiment ids, package info, lazy user agent
    // and request id, ending with the signal aggregator.
    ArrayList experimentIds = ExperimentRegistry.activeIds();
    Provider4<PackageInfo> packageInfos = packageInfoProvider;
    PackageInfo info = packageInfos.get();
    LazyValue pendingUserAgent = ScopedProvider.lazy(pendingUserAgentProvider);
    parent.configProvider.get().contentVerticals();
    Provider4<String> requestIds = this.requestIdProvider;
    String requestId = requestIds.get();
    Provider4<AdUnitInfo> adUnitInfos = adUnitInfoProvider;
    String adUnitId = adUnitInfos.get().unitConfig.adUnitId;
    Checks.requireNonNull(adUnitId);
    String appId = parent.appIdProvider.get();
    AdUnitInfo adUnitInfo = adUnitInfos.get();
    RequestState requestState = requestStateProvider.get();
    AdRequestParams adUnitParams = (AdRequestParams) hostRequestParams;
    Checks.requireNonNull(adUnitParams);
    // Six signals are built as named locals and 23 more go into the array below. FixedList.of
    // takes both, giving 29 entries, the same count as the constructor's signal source set.
    AdUnitSignal adUnitIdSignal = new AdUnitSignal(adUnitId, appId, adUnitInfo, requestState, adUnitParams);
    Provider4<SignalCache<SignalPayload>> signalCaches = parent.cachedSignalProvider;
    SignalCache<SignalPayload> signalCache = signalCaches.get();
    AdRequestParams cacheParams = (AdRequestParams) hostRequestParams;
    Checks.requireNonNull(cacheParams);
    Context cacheContext = appContext();
    Provider4<AdConfiguration> configs = parent.configProvider;
    AdConfiguration cacheConfig = configs.get();
    CachedSignal cacheSignal = new CachedSignal(signalCache, cacheParams, cacheContext, cacheConfig);
    TimeClock clock = parent.clockProvider.get();
    AdRequestParams clockParams = (AdRequestParams) hostRequestParams;
    Checks.requireNonNull(clockParams);
    ClockSignal timeSignal = ClockSignalFactory.create(clock, clockParams);
    Provider4<FeatureGate> featureGates = parent.featureGateProvider;
    FeatureGate featureGate = featureGates.get();
    Context featureContext = appContext();
    int listSizeHint = FixedList.SIZE_HINT;
    SingleItemList formatList = new SingleItemList<>("app_open_ad");
    FeatureSignal featureValueSignal = new FeatureSignal(featureGate, featureContext, formatList);
    FeatureGate consentGate = featureGates.get();
    PreferenceStore preferenceStore = parent.preferenceStoreProvider.get();
    NetworkMonitor networkMonitor = parent.networkMonitorProvider.get();
    ConsentState consentState = parent.consentStateProvider.get();
    ConsentSignal consentValueSignal = new ConsentSignal(consentGate, preferenceStore, networkMonitor, consentState);
    Context executorContext = contexts.get();
    ExecutorSignal executorValueSignal = new ExecutorSignal(uiExecutor);
    // Slots 0 through 22 are each filled once below. Slots 9 and 11 take root provider values
    // directly instead of new objects.
    SignalSource[] signals = new SignalSource[23];
    SingleItemList formatNames = new SingleItemList<>("app_open_ad");
    signals[0] = new FormatSignal(formatNames);
    Bundle extras = (Bundle) host.extras;
    signals[1] = new HostExtrasSignal(uiExecutor, extras);
    Context signalContext = appContext();
    signals[2] = new ContextSignal(signalContext, uiExecutor);
    ApplicationInfo signalApplicationInfo = contexts.get().getApplicationInfo();
    Checks.requireNonNull(signalApplicationInfo);
    PackageInfo signalPackageInfo = packageInfos.get();
    signals[3] = new PackageSignal(signalApplicationInfo, signalPackageInfo);
    Placeholder3 placeholder = this.placeholder;
    signals[4] = new PlaceholderSignal(placeholder);
    AdRequestParams signalParams = (AdRequestParams) hostRequestParams;
    Checks.requireNonNull(signalParams);
    VersionInfo paramsVersionInfo = (VersionInfo) contextModule.versionInfo;
    Checks.requireNonNull(paramsVersionInfo);
    ConfigFlags configFlags = configs.get().flags;
    signals[5] = new RequestParamsSignal(uiExecutor, signalParams, paramsVersionInfo, configFlags);
    Context displayContext = appContext();
    signals[6] = new DisplaySignal(displayContext, uiExecutor);
    PendingResult<String> pendingPing = pendingPingProvider.get();
    signals[7] = new PendingSignal(pendingPing, uiExecutor);
    Context versionContext = appContext();
    VersionInfo signalVersionInfo = (VersionInfo) contextModule.versionInfo;
    Checks.requireNonNull(signalVersionInfo);
    signals[8] = new VersionSignal(uiExecutor, versionContext, signalVersionInfo);
    // This signal cache is the same root provider value the local cacheSignal wraps, so it appears
    // in the list twice in different forms.
    signals[9] = signalCaches.get();
    Context localeContext = appContext();
    signals[10] = new LocaleSignal(localeContext, uiExecutor);
    signals[11] = parent.extraSignalProvider.get();
    signals[12] = new BatterySignal(uiExecutor);
    AdIdSource adIdSource = parent.adIdSourceProvider.get();
    Context adIdContext = appContext();
    signals[13] = new AdIdSignal(adIdSource, uiExecutor, adIdContext);
    signals[14] = new NetworkTypeSignal(uiExecutor);
    BrowserSettings signalBrowserSettings = browserSettings.get();
    signals[15] = new BrowserSignal(uiExecutor, signalBrowserSettings);
    AdConfiguration signalConfig = configs.get();
    signals[16] = new ConfigSignal(uiExecutor, signalConfig);
    ScheduledExecutorService appSetService = scheduledExecutors.get();
    InstallInfoSource installInfo = parent.installInfoProvider.get();
    Context appSetContext = contexts.get();
    AdRequestParams appSetParams = (AdRequestParams) hostRequestParams;
    Checks.requireNonNull(appSetParams);
    AppSetIdInfo appSetInfo = appSetInfoProvider.get();
    signals[17] = new AppSetIdSignal(uiExecutor, appSetService, "app_open_ad", installInfo, appSetContext, appSetParams, appSetInfo);
    Context audioContext = appContext();
    signals[18] = new AudioSignal(audioContext, uiExecutor);
    RequestExtras requestExtras = this.requestExtras;
    signals[19] = new RequestExtrasSignal(requestExtras);
    String signalRequestId = requestIds.get();
    String sessionId = sessionIdProvider.get();
    signals[20] = new RequestIdSignal(signalRequestId, sessionId);
    MemoryInfoSource memoryInfo = parent.memoryInfoProvider.get();
    AdRequestParams memoryParams = (AdRequestParams) hostRequestParams;
    Checks.requireNonNull(memoryParams);
    signals[21] = new MemorySignal(uiExecutor, memoryInfo, memoryParams, "app_open_ad");
    // The last slot comes from a static helper that combines the current feature gate and debug
    // settings.
    signals[22] = PackageInfoFactory.createSignal(featureGates.get(), debugSettings.get());
    FixedList signalList = FixedList.of(adUnitIdSignal, cacheSignal, timeSignal, featureValueSignal, consentValueSignal, executorValueSignal, signals);
    // The aggregator receives the UI executor and all 29 signals, then becomes the last
    // RequestSignals argument.
    SignalAggregator signalAggregator = new SignalAggregator(uiExecutor, signalList);
    RequestSignals requestSignals = new RequestSignals(signalsScheduler, signalsVersionInfo, applicationInfo, packageName, experimentIds, info, pendingUserAgent, requestId, signalAggregator);
    // The adapter map has one entry, the network adapter factory under "Network".
    FixedMap networkAdapters = FixedMaps.of("Network", networkAdapterFactory);
    // The event listener order is: ad unit, emitter, recorder, timing, registry set, settings
    // listeners, debug gesture on the UI executor, then device.
    FixedListBuilder eventListenerBuilder = FixedList.builderWithCapacity(8);
    eventListenerBuilder.add(RequestModule.adUnitListener(adUnitInfos.get()));
    eventListenerBuilder.add(emitterEventListenerProvider.get());
    eventListenerBuilder.add(recorderEventListenerProvider.get());
    eventListenerBuilder.add(timingEventListenerProvider.get());
    // Registry listeners are bound to the UI executor and null-checked before being added in bulk.
    Set registryListeners = ListenerSetModule.listeners(listenerRegistryProvider.get(), uiExecutor);
    Checks.requireNonNull(registryListeners);
    eventListenerBuilder.addAll(registryListeners);
    eventListenerBuilder.addAll(this.settings.eventListeners);
    DebugGestureListener gestureListener = debugGestureListenerProvider.get();
    eventListenerBuilder.add(new ListenerHolder<>(gestureListener, uiExecutor));
    eventListenerBuilder.add(deviceEventListenerProvider.get());
    FixedList eventListeners = eventListenerBuilder.build();
    EventListenerSet eventListenerSet = new EventListenerSet(eventListeners);
    // The selector receives the adapter map, the UI executor and the combined event listener set.
    NetworkAdapterSelector adapterSelector = new NetworkAdapterSelector(networkAdapters, uiExecutor, eventListenerSet);
    PreloadController loaderPreloadController = preloadControllers.get();
    // The preload controller provider is read again here instead of reusing the value given to the
    // pipeline.
    return new AdLoaderBundle<>(environment, loaderParams, taskScheduler, settingsApplier, pipeline, videoListenerGroup, requestConfiguration, preloadLoader, requestSignals, uiExecutor, adapterSelector, loaderPreloadController);
  }

  /**
   * Returns the sink held in settings directly; this component adds no wrapping.
   */
  @Override
  public final AdEventSink eventSink()
  {
    return settings.eventSink;
  }
}
