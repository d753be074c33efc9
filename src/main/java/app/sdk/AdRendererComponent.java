/*
 * Builds the object graph for loading native ads and assembles the load pipeline from it. The
 * constructor turns one AppComponent and a group of per-request modules into provider and factory
 * fields, and wires each factory from values created earlier in the same constructor. loadPipeline
 * resolves those providers and also builds many objects directly. From them it assembles one
 * AdLoadPipeline holding the setting handlers, a render coordinator, a request builder fed by 31
 * signal sources, and a network loader with its result listeners. The other methods expose the ad
 * event dispatcher, create child view and frame components, and supply the context and format
 * list.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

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

/**
 * Every provider is a public final field, so the constructor must finish before loadPipeline,
 * adEventDispatcher or the child components read them. The same provider field often feeds several
 * factories, so changing one field's factory changes every consumer wired to it below.
 */
public final class AdRendererComponent extends NativeComponentBase {
	/**
	 * Source of the app-wide providers: executors, clock, remote settings, identifiers, stores and
	 * the context module. Both the constructor and every loadPipeline call read from it.
	 */
	public final AppComponent appComponent;
	public final RequestModule requestModule;
	public final LoaderModule loaderModule;
	public final ContainerModule containerModule;
	public final FormatModule formatModule;
	public final ConfigModule configModule;
	public final OptionsModule optionsModule;
	public final ListenerModule listenerModule;
	public final ApplicationContextFactory applicationContextFactory;
	public final AppInfoFactory appInfoFactory;
	/**
	 * Shared by RequestInfoFactory, the request-state selector, the id pair signal and the
	 * RequestBuilder built in loadPipeline, so all of them draw ids from this one provider object.
	 */
	public final ValueProvider<String> requestIdProvider;
	public final ValueProvider<RequestInfo> requestInfoProvider;
	/**
	 * This provider and rendererStageProvider are put into the stage map under LoadStage.SIGNALS
	 * and LoadStage.RENDERER. That map goes to StageListenerFactory together with
	 * requestInfoProvider.
	 */
	public final ValueProvider<StageMonitor> signalsStageProvider;
	public final ValueProvider<StageMonitor> rendererStageProvider;
	public final ValueProvider<Set<ListenerPair<LoadEventListener>>> stageListenersProvider;
	public final RemoteSettingsFactory remoteSettingsFactory;
	public final ValueProvider<EventLogger> eventLoggerProvider;
	public final ValueProvider<EventReporter> eventReporterProvider;
	public final ValueProvider<RequestState> requestStateProvider;
	public final ValueProvider<ClickHandler> clickHandlerProvider;
	public final ValueProvider<ListenerPair<LoadEventListener>> eventListenerPairProvider;
	public final ValueProvider<MediaEventSource> mediaEventSourceProvider;
	public final ValueProvider<LoadState> loadStateProvider;
	public final ValueProvider<ListenerPair<LoadEventListener>> loadStateListenerProvider;
	public final ValueProvider<LoadEventDispatcher> loadEventDispatcherProvider;
	public final ValueProvider<Context> contextProvider;
	public final SettingsFactory settingsFactory;
	public final ValueProvider<ContentUrlSetting> contentUrlSettingProvider;
	public final ValueProvider<LoadTracker> loadTrackerProvider;
	public final ValueProvider<RequestDispatcher> requestDispatcherProvider;
	public final ValueProvider<SettingsSnapshot> settingsSnapshotProvider;
	public final AdListenerPairFactory adListenerPairFactory;
	public final InstanceProvider configModuleInstance;
	public final ValueProvider<AdEventEmitter> adEventEmitterProvider;
	public final ValueProvider<ListenerPair<AdEventListener>> emitterListenerProvider;
	public final ValueProvider<ImpressionLogger> impressionLoggerProvider;
	public final ValueProvider<ClickTracker> clickTrackerProvider;
	public final ValueProvider<ListenerPair<AdEventListener>> impressionLoggerListenerProvider;
	public final MediaListenerFactory mediaListenerFactory;
	public final AdListenersFactory adListenersFactory;
	public final RequestParamsFactory requestParamsFactory;
	public final ValueProvider<InspectorListener> inspectorListenerProvider;
	public final InspectorListenerPairFactory inspectorListenerPairFactory;
	public final PackageManagerFactory packageManagerFactory;
	public final ValueProvider<PackageInfo> packageInfoProvider;
	public final ValueProvider<FutureValue<String>> contextFutureProvider;
	public final AppInfoSignalFactory appInfoSignalFactory;
	public final FormatFactory formatFactory;
	/**
	 * Mixed provider set with one direct entry, the default background executor, and one set
	 * contribution produced by FormatSetFactory. ViewSignalFactory, formatBindingFactory and
	 * formatStateFactory all receive this same set.
	 */
	public final ProviderSet formatSet;
	public final ViewSignalFactory viewSignalFactory;
	public final ValueProvider<AdIdInfo> adIdInfoProvider;
	public final ValueProvider<AdIdentity> adIdentityProvider;
	public final IdentityValueFactory identityValueFactory;
	public final IdentitySignalFactory identitySignalFactory;
	public final CachedSignalSourceFactory cachedSignalSourceFactory;
	public final IdentifierSignalFactory identifierSignalFactory;
	public final SharedBindingFactory formatBindingFactory;
	public final AdapterSignalFactory adapterSignalFactory;
	public final ContextBindingFactory contextBindingFactory;
	public final StateBindingFactory formatStateFactory;
	public final BundleSignalFactory bundleSignalFactory;
	public final ApplicationBindingFactory applicationBindingFactory;
	public final PackageSignalFactory packageSignalFactory;
	public final ConfigSignalFactory configSignalFactory;
	public final SettingsSignalFactory settingsSignalFactory;
	public final EventBindingFactory executorEventBindingFactory;
	public final ValueProvider<FutureValue<String>> reporterFutureProvider;
	public final FutureSignalFactory futureSignalFactory;
	public final ClockSignalFactory clockSignalFactory;
	public final ExecutorBindingFactory executorBindingFactory;
	public final SelectorFactory executorSelectorFactory;
	public final DeviceSignalFactory deviceSignalFactory;
	public final ValueProvider<SignalSettings> signalSettingsProvider;
	public final ValueProvider<String> defaultIdProvider;
	public final ValueProvider<LoadTask> loadTaskProvider;
	public final ValueProvider<ListenerPair<AdEventListener>> loadTaskListenerProvider;
	public final ValueProvider<AdEventDispatcher> adEventDispatcherProvider;
	public final ValueProvider<RenderingPipeline> renderingPipelineProvider;
	public final FormatConfigFactory formatConfigFactory;
	public final RequestOptionsFactory requestOptionsFactory;
	public final RendererListenerFactory rendererListenerFactory;
	/**
	 * Name-keyed renderer map holding one entry. It is combined with adapterRenderers and the
	 * local first-party map when rendererProvider is built.
	 */
	public final ProviderMap recursiveRenderers;
	/**
	 * Wraps this component as a dependency for the third-party, RTB and first-party renderer
	 * factories. It is created with ofNullable while the constructor is still assigning the fields
	 * below it.
	 */
	public final InstanceProvider componentInstance;
	public final ProviderMap adapterRenderers;
	public final ValueProvider<WebViewCreator> webViewCreatorProvider;
	public final ValueProvider<WebViewLoader> webViewLoaderProvider;
	public final ValueProvider<ActivityTracker> activityTrackerProvider;
	public final ValueProvider<ScriptEngine> scriptEngineProvider;
	public final ValueProvider<EngineLoader> engineLoaderProvider;
	public final ValueProvider<AdRenderer<RenderedAd>> fallbackRendererProvider;
	/**
	 * Declared without a type argument; loadPipeline casts what it returns to AdRenderer.
	 */
	public final ValueProvider rendererProvider;
	public final ValueProvider<ListenerPair<ImpressionListener>> impressionListenerPairProvider;
	public final ValueProvider<ImpressionDispatcher> impressionDispatcherProvider;
	public final PreloadCoordinatorFactory preloadCoordinatorFactory;
	public final NetworkTaskFactory networkTaskFactory;
	public final ValueProvider<ListenerPair<LoadResultListener>> emitterResultListenerProvider;
	public final ValueProvider<ResultHandler> resultHandlerProvider;
	public final ValueProvider<ListenerPair<LoadResultListener>> handlerResultListenerProvider;
	public final ValueProvider<ListenerPair<LoadResultListener>> impressionResultListenerProvider;
	public final ValueProvider<ListenerPair<LoadResultListener>> deviceResultListenerProvider;
	public final MediaStartListenerFactory mediaStartListenerFactory;
	public final StartListenerFactory startListenerFactory;
	public final IdentityStartListenerFactory identityStartListenerFactory;
	public final MediaStopListenerFactory mediaStopListenerFactory;
	public final StopListenerFactory stopListenerFactory;
	public final IdPairFactory identityStopListenerFactory;
	public final ValueProvider<ListenerPair<AdOpenListener>> emitterOpenListenerProvider;
	public final MediaOpenListenerFactory mediaOpenListenerFactory;
	public final StateBindingFactory openListenerFactory;
	public final IdentityOpenListenerFactory identityOpenListenerFactory;
	public final ValueProvider<ListenerPair<AdCloseListener>> emitterCloseListenerProvider;
	public final MediaCloseListenerFactory mediaCloseListenerFactory;
	public final CloseListenerFactory closeListenerFactory;
	public final LeaveListenerFactory leaveListenerFactory;
	public final ClickListenerGroupFactory clickListenerGroupFactory;
	public final ValueProvider<ListenerPair<AdEventObserver>> identityObserverProvider;
	public final ValueProvider<ListenerPair<AdEventObserver>> emitterObserverProvider;
	public final ValueProvider<ListenerPair<AdEventObserver>> impressionObserverProvider;
	public final MediaObserverFactory mediaObserverFactory;
	public final ListenerObserverFactory listenerObserverFactory;
	public final EmptyObserverFactory emptyObserverFactory;
	public final ValueProvider<ListenerPair<AdEventObserver>> loadTaskObserverProvider;
	public final ValueProvider<MetadataDispatcher> metadataDispatcherProvider;
	public final AppEventListenerFactory appEventListenerFactory;
	public final NoOpListenerFactory noOpListenerFactory;
	public final VideoListenerFactory videoListenerFactory;
	public final RewardListenerFactory rewardListenerFactory;
	public final MuteListenerFactory muteListenerFactory;
	public final InspectorStateListenerFactory inspectorStateListenerFactory;
	public final SettingsBindingFactory settingsListenerFactory;
	public final ValueProvider<ShowDispatcher> showDispatcherProvider;
	public final NoOpShowFactory noOpShowFactory;

	/**
	 * Statement order here is a dependency order. Each factory receives fields and locals assigned
	 * above it, so moving a line above the assignment it reads passes null for a field, or fails
	 * to compile for a local. The impression, ad listener, native listener and media modules are
	 * not stored as fields; they exist only inside the factories built here.
	 */
	public AdRendererComponent(AppComponent appComponent, ContainerModule containerModule, FormatModule formatModule, ImpressionModule impressionModule, AdListenerModule adListenerModule, NativeListenerModule nativeListenerModule, MediaModule mediaModule, ListenerModule listenerModule, RequestModule requestModule, LoaderModule loaderModule, ConfigModule configModule, OptionsModule optionsModule) {
		super();
		this.appComponent = appComponent;
		this.requestModule = requestModule;
		this.loaderModule = loaderModule;
		this.containerModule = containerModule;
		this.formatModule = formatModule;
		this.configModule = configModule;
		this.optionsModule = optionsModule;
		this.listenerModule = listenerModule;
		ApplicationModule applicationModule = appComponent.applicationModule;
		// ApplicationContextFactory is the root dependency that many later factories take, so it
		// is created before anything that needs an application context.
		applicationContextFactory = new ApplicationContextFactory(applicationModule);
		appInfoFactory = new AppInfoFactory(applicationContextFactory);
		this.requestIdProvider = ScopedProvider.of(RequestIdFactories.REQUEST_ID);
		ApplicationModule requestApplicationModule = appComponent.applicationModule;
		ClockProvider requestClock = appComponent.clockProvider;
		TimeSourceFactory timeSource = TimeSources.DEFAULT;
		// RequestInfo is built from the application module, app info, the app clock, the default
		// time source and the request id. requestIdProvider must already be assigned on the line
		// above, because its current field value is passed here.
		this.requestInfoProvider = ScopedProvider.of(new RequestInfoFactory(requestApplicationModule, appInfoFactory, requestClock, timeSource, this.requestIdProvider));
		this.signalsStageProvider = ScopedProvider.of(StageFactories.SIGNALS);
		this.rendererStageProvider = ScopedProvider.of(RendererStageFactories.RENDERER);
		int mapSize = ProviderMap.SIZE;
		// Capacity 2 matches the two stage entries put into the map below.
		ProviderMapBuilder stageMapBuilder = new ProviderMapBuilder(2);
		stageMapBuilder.put(LoadStage.SIGNALS, this.signalsStageProvider);
		stageMapBuilder.put(LoadStage.RENDERER, this.rendererStageProvider);
		ProviderMap stageMonitors = stageMapBuilder.build();
		StageListenerFactory stageListenerFactory = new StageListenerFactory(this.requestInfoProvider, stageMonitors);
		ListenerExecutorFactory listenerExecutor = ListenerExecutors.DEFAULT;
		// The stage listener set uses the default listener executor. The same executor is reused
		// by most listener factories in this constructor, so listeners built here share one
		// execution source unless a factory is given a different one.
		this.stageListenersProvider = ScopedProvider.of(new ListenerSetFactory(listenerExecutor, stageListenerFactory, 1));
		this.remoteSettingsFactory = new RemoteSettingsFactory(appComponent.remoteSettingsProvider);
		// The event logger reads the app event recorder and the remote settings wrapped by
		// remoteSettingsFactory, which must be created on the line above.
		this.eventLoggerProvider = ScopedProvider.of(new EventLoggerFactory(appComponent.eventRecorderProvider, this.remoteSettingsFactory, 0));
		int setSize = ProviderSet.SIZE;
		// The reporter set given to EventReporterFactory holds exactly one direct entry, the
		// default listener, and an empty list of set contributions.
		ArrayList reporterListeners = new ArrayList<>(1);
		List reporterListenerSets = Collections.emptyList();
		DefaultListenerFactory defaultListener = DefaultListeners.INSTANCE;
		reporterListeners.add(defaultListener);
		ProviderSet reporterListenerSet = new ProviderSet<>(reporterListeners, reporterListenerSets);
		eventReporterProvider = ScopedProvider.of(new EventReporterFactory(this.eventLoggerProvider, reporterListenerSet, appComponent.identifierInfoProvider));
		// Same shape as the reporter set: one direct entry, the click listener instance, and no
		// set contributions.
		ArrayList clickListeners = new ArrayList<>(1);
		List clickListenerSets = Collections.emptyList();
		ClickListenerFactory clickListener = ClickListeners.INSTANCE;
		clickListeners.add(clickListener);
		ProviderSet clickListenerSet = new ProviderSet<>(clickListeners, clickListenerSets);
		// SelectorFactory is built three times in this constructor with different inputs: here
		// with the request id, later with the listener executor and with the flags module. Several
		// other classes (ContextBindingFactory, StateBindingFactory, EventBindingFactory,
		// AsyncFactory, IdPairFactory, PackageInfoFactory) also recur with other argument lists. A
		// factory's role is therefore set by its arguments, not by its class name.
		this.requestStateProvider = ScopedProvider.of(new SelectorFactory(this.requestIdProvider, 2));
		// The click handler needs requestStateProvider, so the selector on the line above must be
		// assigned first.
		this.clickHandlerProvider = ScopedProvider.of(new ClickHandlerFactory(clickListenerSet, this.requestStateProvider, 1));
		// Pairs the event reporter with the click handler. The pair becomes one of the two direct
		// entries of the load listener set.
		this.eventListenerPairProvider = ScopedProvider.of(new EventListenerPairFactory(eventReporterProvider, this.clickHandlerProvider));
		ValueProvider<FormatStore> formatStoreProvider = this.appComponent.formatStoreProvider;
		InstanceProvider applicationContextInstance = this.appComponent.applicationContextInstance;
		// The media event source is built from the app format store and the application context
		// instance. It is then reused by the media listener binding, the media start, stop, open,
		// close, observer and metadata factories, and loadPipeline's media result listeners.
		mediaEventSourceProvider = ScopedProvider.of(new MediaEventSourceFactory(formatStoreProvider, applicationContextInstance, 2));
		// Contributes a whole set of load listeners from the media module rather than a single
		// listener.
		SharedBindingFactory mediaListeners = new SharedBindingFactory(mediaModule, mediaEventSourceProvider);
		loadStateProvider = ScopedProvider.of(LoadStates.DEFAULT);
		LoadStateListenerFactory loadStateListenerFactory = new LoadStateListenerFactory(loadStateProvider);
		this.loadStateListenerProvider = ScopedProvider.of(new LoadStateListenerPairFactory(loadStateListenerFactory, listenerExecutor, 1));
		// The load listener set ends with two direct entries, in order the event listener pair and
		// the load-state listener, and two set contributions, in order stage listeners then media
		// listeners. The interleaved add calls affect order only within each list.
		ArrayList loadListeners = new ArrayList<>(2);
		ArrayList loadListenerSets = new ArrayList<>(2);
		loadListenerSets.add(this.stageListenersProvider);
		loadListeners.add(this.eventListenerPairProvider);
		loadListenerSets.add(mediaListeners);
		loadListeners.add(this.loadStateListenerProvider);
		ProviderSet loadListenerSet = new ProviderSet<>(loadListeners, loadListenerSets);
		LoadEventDispatcherFactory loadEventDispatcherFactory = new LoadEventDispatcherFactory(loadListenerSet);
		ValueProvider<ScheduledExecutorService> scheduledExecutorProvider = this.appComponent.scheduledExecutorProvider;
		// The load event dispatcher is built through CompositeFactory with the listener executor
		// and the app scheduled executor. This provider also feeds contextFutureProvider, the
		// request builder factory and both adapter renderer factories, and loadPipeline reads it
		// three times.
		this.loadEventDispatcherProvider = ScopedProvider.of(new CompositeFactory(listenerExecutor, scheduledExecutorProvider, loadEventDispatcherFactory, 3));
		// The context provider depends on the request module and the application context factory.
		// The package manager, package info, view signals, HTTP client, script engine and adapter
		// factories all build on it.
		this.contextProvider = ScopedProvider.of(new ContextFactory(requestModule, applicationContextFactory));
		ValueProvider<RemoteSettings> remoteSettingsProvider = this.appComponent.remoteSettingsProvider;
		this.settingsFactory = new SettingsFactory(remoteSettingsProvider);
		// In loadPipeline, the value from this provider is cast to SettingHandler and registered
		// under "contentUrlOptedOutSetting". Whatever ContentUrlSettingFactory produces must
		// therefore implement SettingHandler, or that cast throws.
		contentUrlSettingProvider = ScopedProvider.of(new ContentUrlSettingFactory(this.settingsFactory, 0));
		ValueProvider<LocalStore> localStoreProvider = this.appComponent.localStoreProvider;
		AppComponent cacheComponent = this.appComponent;
		ValueProvider<CacheStore> cacheStoreProvider = cacheComponent.cacheStoreProvider;
		ValueProvider<TaskScheduler> taskSchedulerProvider = this.appComponent.taskSchedulerProvider;
		// Combines the local store, cache store, cache config and task scheduler.
		// RequestDispatcherFactory is its only consumer here.
		CacheFactory cacheFactory = new CacheFactory(localStoreProvider, cacheStoreProvider, cacheComponent.cacheConfigProvider, taskSchedulerProvider);
		loadTrackerProvider = ScopedProvider.of(StageFactories.LOAD_TRACKER);
		ValueProvider<IdentifierInfo> identifierInfoProvider = this.appComponent.identifierInfoProvider;
		// The request dispatcher needs loadTrackerProvider from the line above, plus
		// listenerModule, identifiers and the cache factory. loadPipeline later passes this
		// dispatcher into the render coordinator.
		requestDispatcherProvider = ScopedProvider.of(new RequestDispatcherFactory(listenerModule, identifierInfoProvider, cacheFactory, loadTrackerProvider));
		// The settings snapshot is derived from the application context and remote settings. It
		// feeds the ad listener pair, the identity signal factory and loadPipeline's identity
		// signal source.
		settingsSnapshotProvider = ScopedProvider.of(new SettingsSnapshotFactory(applicationContextFactory, this.remoteSettingsFactory, 1));
		adListenerPairFactory = new AdListenerPairFactory(adListenerModule, settingsSnapshotProvider, 1);
		// Wraps the config module as a provider so the ad event emitter and the config signal can
		// take it like any other dependency.
		configModuleInstance = InstanceProvider.of(configModule);
		// The ad event emitter depends on request info and config. It is the shared source behind
		// the emitter listener, the impression listener pair, and the result, open, close and
		// observer providers built later.
		adEventEmitterProvider = ScopedProvider.of(new AdEventEmitterFactory(this.requestInfoProvider, configModuleInstance, 2));
		emitterListenerProvider = ScopedProvider.of(new EmitterListenerFactory(adEventEmitterProvider, listenerExecutor, 1));
		ValueProvider<EventRecorder> eventRecorderProvider = this.appComponent.eventRecorderProvider;
		impressionLoggerProvider = ScopedProvider.of(new ContextBindingFactory(this.eventLoggerProvider, eventRecorderProvider, 1));
		ValueProvider<TaskScheduler> clickTaskSchedulerProvider = this.appComponent.taskSchedulerProvider;
		clickTrackerProvider = ScopedProvider.of(new ClickTrackerFactory(this.requestStateProvider, clickTaskSchedulerProvider, this.remoteSettingsFactory));
		// Combines the impression logger and the click tracker with the listener executor into one
		// ad event listener pair. Both providers must be assigned on the lines above.
		impressionLoggerListenerProvider = ScopedProvider.of(new CompositeFactory(impressionLoggerProvider, listenerExecutor, clickTrackerProvider, 2));
		mediaListenerFactory = new MediaListenerFactory(mediaEventSourceProvider);
		adListenersFactory = new AdListenersFactory(listenerModule);
		requestParamsFactory = new RequestParamsFactory(requestModule);
		ValueProvider<InspectorManager> inspectorManagerProvider = this.appComponent.inspectorManagerProvider;
		// The inspector listener is reused three ways: paired with the listener executor for ad
		// events, wrapped by the inspector state listener factory, and paired with the serial
		// executor in loadPipeline's result listeners.
		inspectorListenerProvider = ScopedProvider.of(new InspectorListenerFactory(inspectorManagerProvider, requestParamsFactory, 0));
		inspectorListenerPairFactory = new InspectorListenerPairFactory(inspectorListenerProvider, listenerExecutor, 0);
		packageManagerFactory = new PackageManagerFactory(this.contextProvider);
		// Package info comes from the context and the package manager factory. loadPipeline reads
		// it three times: for the request builder, the package signal source and the app info
		// signal source.
		packageInfoProvider = ScopedProvider.of(new PackageInfoFactory(this.contextProvider, packageManagerFactory, 0));
		// Combines the load event dispatcher with the context. loadPipeline does not resolve it
		// directly; it wraps this provider with ScopedProvider.lazyOf before handing it to
		// RequestBuilder.
		contextFutureProvider = ScopedProvider.of(new AsyncFactory(this.loadEventDispatcherProvider, this.contextProvider));
		appInfoSignalFactory = new AppInfoSignalFactory(requestParamsFactory, packageInfoProvider, this.settingsFactory);
		ContainerFactory containerFactory = new ContainerFactory(containerModule);
		formatFactory = new FormatFactory(formatModule);
		// FormatSetFactory wraps formatFactory, so the format module's config reaches formatSet
		// through this chain.
		FormatSetFactory formatSetFactory = new FormatSetFactory(formatFactory);
		ArrayList formatEntries = new ArrayList<>(1);
		ArrayList formatCollections = new ArrayList<>(1);
		formatCollections.add(formatSetFactory);
		// The default background executor is shared by formatSet, SignalCollectorFactory and
		// ConsentSignalFactory.
		BackgroundExecutorFactory backgroundExecutor = BackgroundExecutors.DEFAULT;
		formatEntries.add(backgroundExecutor);
		formatSet = new ProviderSet<>(formatEntries, formatCollections);
		ValueProvider<ListeningExecutor> listeningExecutorProvider = this.appComponent.listeningExecutorProvider;
		viewSignalFactory = new ViewSignalFactory(listeningExecutorProvider, containerFactory, this.contextProvider, formatSet, 1);
		ValueProvider<IdentifierInfo> adIdIdentifierProvider = this.appComponent.identifierInfoProvider;
		// The identity chain runs from ad id info to ad identity to identity value, each step
		// taking the previous provider. Ad identity is then used by the identity signal, the
		// impression binding, the identity start, stop and open listeners, the identity observer
		// and loadPipeline.
		adIdInfoProvider = ScopedProvider.of(new AdIdInfoFactory(adIdIdentifierProvider, this.remoteSettingsFactory, requestParamsFactory));
		ValueProvider<IdentifierInfo> identityIdentifierProvider = this.appComponent.identifierInfoProvider;
		adIdentityProvider = ScopedProvider.of(new IdentityListenerFactory(identityIdentifierProvider, adIdInfoProvider, 0));
		identityValueFactory = new IdentityValueFactory(adIdentityProvider);
		ValueProvider<String> appIdProvider = this.appComponent.appIdProvider;
		this.identitySignalFactory = new IdentitySignalFactory(identityValueFactory, appIdProvider, adIdentityProvider, settingsSnapshotProvider, requestParamsFactory);
		ValueProvider<CachedSignalSource<CachedSignal>> cachedSignalProvider = this.appComponent.cachedSignalProvider;
		ValueProvider<RemoteSettings> cachedRemoteSettingsProvider = this.appComponent.remoteSettingsProvider;
		this.cachedSignalSourceFactory = new CachedSignalSourceFactory(cachedSignalProvider, requestParamsFactory, applicationContextFactory, cachedRemoteSettingsProvider);
		ValueProvider<IdentifierInfo> signalIdentifierProvider = this.appComponent.identifierInfoProvider;
		this.identifierSignalFactory = new IdentifierSignalFactory(signalIdentifierProvider, requestParamsFactory);
		ValueProvider<ListeningExecutor> formatExecutorProvider = this.appComponent.listeningExecutorProvider;
		// Reuses formatSet with the listening executor and application context. This gives the
		// format signal entry in the signal set; loadPipeline mirrors it with FormatSignalSource.
		this.formatBindingFactory = new SharedBindingFactory(formatExecutorProvider, applicationContextFactory, formatSet, 1);
		ValueProvider<ListeningExecutor> adapterExecutorProvider = this.appComponent.listeningExecutorProvider;
		AppComponent adapterComponent = this.appComponent;
		ValueProvider<AppSettings> appSettingsProvider = adapterComponent.appSettingsProvider;
		ValueProvider<AdapterRegistry> adapterRegistryProvider = adapterComponent.adapterRegistryProvider;
		ValueProvider<AdapterStatus> adapterStatusProvider = this.appComponent.adapterStatusProvider;
		adapterSignalFactory = new AdapterSignalFactory(adapterExecutorProvider, appSettingsProvider, adapterRegistryProvider, adapterStatusProvider, 1);
		contextBindingFactory = new ContextBindingFactory(this.contextProvider, listenerExecutor, 2);
		formatStateFactory = new StateBindingFactory(formatSet, 1);
		RequestBundleFactory requestBundleFactory = new RequestBundleFactory(requestModule);
		this.bundleSignalFactory = new BundleSignalFactory(requestBundleFactory);
		applicationBindingFactory = new ApplicationBindingFactory(applicationContextFactory, listenerExecutor, 4);
		packageSignalFactory = new PackageSignalFactory(packageManagerFactory, packageInfoProvider);
		configSignalFactory = new ConfigSignalFactory(configModuleInstance);
		ClockProvider settingsClock = this.appComponent.clockProvider;
		settingsSignalFactory = new SettingsSignalFactory(requestParamsFactory, settingsClock, this.remoteSettingsFactory);
		executorEventBindingFactory = new EventBindingFactory(listenerExecutor, applicationContextFactory, 1);
		ValueProvider<Reporter> reporterProvider = this.appComponent.reporterProvider;
		reporterFutureProvider = ScopedProvider.of(new ReporterFutureFactory(reporterProvider, applicationContextFactory));
		futureSignalFactory = new FutureSignalFactory(reporterFutureProvider);
		ClockProvider signalClock = this.appComponent.clockProvider;
		clockSignalFactory = new ClockSignalFactory(applicationContextFactory, signalClock);
		executorBindingFactory = new ExecutorBindingFactory(listenerExecutor, applicationContextFactory, 2);
		executorSelectorFactory = new SelectorFactory(listenerExecutor, 3);
		ValueProvider<DeviceInfo> deviceInfoProvider = this.appComponent.deviceInfoProvider;
		deviceSignalFactory = new DeviceSignalFactory(deviceInfoProvider, applicationContextFactory);
		ExecutorSignalFactory executorSignalFactory = new ExecutorSignalFactory(listenerExecutor, 2);
		ValueProvider<BrowserSettings> browserSettingsProvider = this.appComponent.browserSettingsProvider;
		BrowserSignalFactory browserSignalFactory = new BrowserSignalFactory(browserSettingsProvider, 0);
		ValueProvider<RemoteSettings> signalRemoteSettingsProvider = this.appComponent.remoteSettingsProvider;
		RemoteSettingsSignalFactory remoteSettingsSignalFactory = new RemoteSettingsSignalFactory(signalRemoteSettingsProvider);
		ValueProvider<AppSettings> signalAppSettingsProvider = this.appComponent.appSettingsProvider;
		// Signal settings come from app settings. They feed both SignalCollectorFactory and
		// RtbConfigFactory, so RTB config and collected signals read the same settings provider.
		signalSettingsProvider = ScopedProvider.of(new SettingsBindingFactory(signalAppSettingsProvider, 1));
		ValueProvider<ScheduledExecutorService> collectorSchedulerProvider = this.appComponent.scheduledExecutorProvider;
		ValueProvider<SignalCache> signalCacheProvider = this.appComponent.signalCacheProvider;
		SignalCollectorFactory signalCollectorFactory = new SignalCollectorFactory(collectorSchedulerProvider, backgroundExecutor, signalCacheProvider, this.contextProvider, requestParamsFactory, signalSettingsProvider);
		LoaderBindingFactory appExecutorBindingFactory = new LoaderBindingFactory(listenerExecutor, applicationContextFactory, 2);
		InstanceProvider optionsModuleInstance = InstanceProvider.of(optionsModule);
		OptionsSignalFactory optionsSignalFactory = new OptionsSignalFactory(optionsModuleInstance, 0);
		defaultIdProvider = ScopedProvider.of(DefaultIds.EMPTY);
		// Pairs the request id with the default id. loadPipeline builds the matching
		// IdSignalSource from the same two providers.
		IdPairFactory idSignalFactory = new IdPairFactory(this.requestIdProvider, defaultIdProvider);
		ValueProvider<ConsentStore> consentStoreProvider = this.appComponent.consentStoreProvider;
		ConsentSignalFactory consentSignalFactory = new ConsentSignalFactory(listenerExecutor, consentStoreProvider, requestParamsFactory, backgroundExecutor, 1);
		ValueProvider<ListeningExecutor> inspectorExecutorProvider = this.appComponent.listeningExecutorProvider;
		ValueProvider<InspectorManager> signalInspectorProvider = this.appComponent.inspectorManagerProvider;
		// Not the same wiring as packageInfoProvider above: this PackageInfoFactory takes the
		// listening executor and inspector manager. loadPipeline's last array slot calls
		// PackageInfoFactory.createSignalSource with those same two dependencies.
		PackageInfoFactory inspectorSignalFactory = new PackageInfoFactory(inspectorExecutorProvider, signalInspectorProvider, 1);
		// Signal sources gathered for every ad request
		ProviderSetBuilder signalSetBuilder = new ProviderSetBuilder(31, 0);
		// The builder is sized for 31 entries, exactly the number of add calls that follow. Two of
		// them, the cached and shared signal providers, come straight from appComponent rather
		// than from a factory built here.
		signalSetBuilder.add(appInfoSignalFactory);
		signalSetBuilder.add(viewSignalFactory);
		signalSetBuilder.add(this.identitySignalFactory);
		signalSetBuilder.add(this.cachedSignalSourceFactory);
		signalSetBuilder.add(this.identifierSignalFactory);
		signalSetBuilder.add(this.formatBindingFactory);
		signalSetBuilder.add(adapterSignalFactory);
		signalSetBuilder.add(contextBindingFactory);
		signalSetBuilder.add(formatStateFactory);
		signalSetBuilder.add(this.bundleSignalFactory);
		signalSetBuilder.add(applicationBindingFactory);
		signalSetBuilder.add(packageSignalFactory);
		signalSetBuilder.add(configSignalFactory);
		signalSetBuilder.add(settingsSignalFactory);
		signalSetBuilder.add(executorEventBindingFactory);
		signalSetBuilder.add(futureSignalFactory);
		signalSetBuilder.add(clockSignalFactory);
		signalSetBuilder.add(this.appComponent.cachedSignalProvider);
		signalSetBuilder.add(executorBindingFactory);
		signalSetBuilder.add(this.appComponent.sharedSignalProvider);
		signalSetBuilder.add(executorSelectorFactory);
		signalSetBuilder.add(deviceSignalFactory);
		signalSetBuilder.add(executorSignalFactory);
		signalSetBuilder.add(browserSignalFactory);
		signalSetBuilder.add(remoteSettingsSignalFactory);
		signalSetBuilder.add(signalCollectorFactory);
		signalSetBuilder.add(appExecutorBindingFactory);
		signalSetBuilder.add(optionsSignalFactory);
		signalSetBuilder.add(idSignalFactory);
		signalSetBuilder.add(consentSignalFactory);
		signalSetBuilder.add(inspectorSignalFactory);
		ProviderSet signalFactories = signalSetBuilder.build();
		// Aggregates all 31 signal factories. The request builder factory receives the aggregator
		// rather than the individual sources.
		SignalAggregatorFactory signalAggregatorFactory = new SignalAggregatorFactory<>(signalFactories);
		ClockProvider requestBuilderClock = this.appComponent.clockProvider;
		// Takes the same kinds of inputs, in the same order, that loadPipeline passes to its
		// directly built RequestBuilder: load dispatcher, version and package data, context
		// future, request id and signal aggregator.
		RequestBuilderFactory requestBuilderFactory = new RequestBuilderFactory(this.loadEventDispatcherProvider, requestBuilderClock, packageManagerFactory, appInfoFactory, packageInfoProvider, contextFutureProvider, this.settingsFactory, this.requestIdProvider, signalAggregatorFactory);
		ResponseParserFactory responseParserFactory = new ResponseParserFactory(applicationContextFactory);
		ValueProvider<ListeningExecutor> secondaryExecutorProvider = this.appComponent.secondaryExecutorProvider;
		ServerClientFactory serverClientFactory = new ServerClientFactory(responseParserFactory, secondaryExecutorProvider);
		// The load task chain is response parser, then server client on the secondary executor,
		// then load task, then the provider. The task provider is then exposed as an ad event
		// listener pair and, further down, as an observer.
		LoadTaskFactory loadTaskFactory = new LoadTaskFactory(applicationContextFactory, requestBuilderFactory, loadStateProvider, serverClientFactory, this.settingsFactory);
		loadTaskProvider = ScopedProvider.of(new LoadTaskProviderFactory(loadTaskFactory, this.settingsFactory));
		loadTaskListenerProvider = ScopedProvider.of(new LoaderBindingFactory(loadTaskProvider, listenerExecutor, 1));
		// The ad event set ends with five direct entries and two set contributions, the media and
		// ad listener sets, matching the list capacities.
		ArrayList adEventListeners = new ArrayList<>(5);
		ArrayList adEventListenerSets = new ArrayList<>(2);
		adEventListeners.add(adListenerPairFactory);
		adEventListeners.add(emitterListenerProvider);
		adEventListeners.add(impressionLoggerListenerProvider);
		adEventListenerSets.add(mediaListenerFactory);
		adEventListenerSets.add(adListenersFactory);
		adEventListeners.add(inspectorListenerPairFactory);
		adEventListeners.add(loadTaskListenerProvider);
		ProviderSet adEventListenerSet = new ProviderSet<>(adEventListeners, adEventListenerSets);
		// The same provider is returned by adEventDispatcher() and resolved in loadPipeline for
		// the render coordinator.
		adEventDispatcherProvider = ScopedProvider.of(new AdEventDispatcherFactory(listenerModule, adEventListenerSet));
		RequestExtrasFactory requestExtrasFactory = new RequestExtrasFactory(requestModule);
		ClockProvider pipelineClock = this.appComponent.clockProvider;
		AppComponent pipelineComponent = this.appComponent;
		ValueProvider<String> pipelineAppIdProvider = pipelineComponent.appIdProvider;
		ValueProvider<IdentifierInfo> pipelineIdentifierProvider = pipelineComponent.identifierInfoProvider;
		ValueProvider<Reporter> pipelineReporterProvider = this.appComponent.reporterProvider;
		// The rendering pipeline combines the request dispatcher, clock, identity value, app id,
		// context, request extras, identifiers and reporter.
		renderingPipelineProvider = ScopedProvider.of(new PipelineFactory(requestDispatcherProvider, pipelineClock, identityValueFactory, pipelineAppIdProvider, this.contextProvider, requestExtrasFactory, pipelineIdentifierProvider, pipelineReporterProvider));
		formatConfigFactory = new FormatConfigFactory(formatModule);
		requestOptionsFactory = new RequestOptionsFactory(requestModule);
		rendererListenerFactory = new RendererListenerFactory(listenerModule);
		InstanceProvider recursiveContextInstance = this.appComponent.applicationContextInstance;
		// The recursive renderer takes the application context instance, format config, request
		// options and renderer listeners. The fallback renderer further down gets the same three
		// factories plus flags.
		RecursiveRendererFactory recursiveRendererFactory = new RecursiveRendererFactory(recursiveContextInstance, formatConfigFactory, requestOptionsFactory, rendererListenerFactory);
		// Renderers are looked up by these names
		ProviderMapBuilder recursiveBuilder = new ProviderMapBuilder(1);
		recursiveBuilder.put("RecursiveRendererNative", recursiveRendererFactory);
		recursiveRenderers = recursiveBuilder.build();
		componentInstance = InstanceProvider.ofNullable(this);
		ValueProvider<Executor> executorProvider = this.appComponent.executorProvider;
		ThirdPartyAdapterFactory thirdPartyAdapterFactory = new ThirdPartyAdapterFactory(this.contextProvider, componentInstance, executorProvider);
		ValueProvider thirdPartyExecutorProvider = this.appComponent.listeningExecutorProvider;
		ValueProvider thirdPartyConfigProvider = this.appComponent.thirdPartyConfigProvider;
		// The third-party and RTB renderers share AdapterRendererFactory, the load dispatcher and
		// the listening executor. They differ only in config source, app third-party config versus
		// the signal-settings-based RtbConfigFactory, and in adapter factory, which takes an
		// executor for third-party but the clock for RTB.
		AdapterRendererFactory thirdPartyRendererFactory = new AdapterRendererFactory<>(this.loadEventDispatcherProvider, thirdPartyExecutorProvider, thirdPartyConfigProvider, thirdPartyAdapterFactory);
		RtbConfigFactory rtbConfigFactory = new RtbConfigFactory(signalSettingsProvider);
		ClockProvider rtbClock = this.appComponent.clockProvider;
		RtbAdapterFactory rtbAdapterFactory = new RtbAdapterFactory(this.contextProvider, componentInstance, rtbClock);
		ValueProvider rtbExecutorProvider = this.appComponent.listeningExecutorProvider;
		AdapterRendererFactory rtbRendererFactory = new AdapterRendererFactory<>(this.loadEventDispatcherProvider, rtbExecutorProvider, rtbConfigFactory, rtbAdapterFactory);
		ProviderMapBuilder adapterBuilder = new ProviderMapBuilder(2);
		adapterBuilder.put("ThirdPartyRenderer", thirdPartyRendererFactory);
		adapterBuilder.put("RtbRendererNative", rtbRendererFactory);
		adapterRenderers = adapterBuilder.build();
		ApplicationModule webViewApplicationModule = this.appComponent.applicationModule;
		// Unlike most providers in this class, the web view creator and loader are wrapped with
		// SingleCheckProvider rather than ScopedProvider.
		webViewCreatorProvider = SingleCheckProvider.of(new WebViewCreatorFactory(webViewApplicationModule, 0));
		ValueProvider<IdentifierInfo> webViewIdentifierProvider = this.appComponent.identifierInfoProvider;
		webViewLoaderProvider = SingleCheckProvider.of(new WebViewLoaderFactory(webViewCreatorProvider, webViewIdentifierProvider, listenerExecutor, 1));
		ValueProvider<ScheduledExecutorService> trackerSchedulerProvider = this.appComponent.scheduledExecutorProvider;
		ErrorHandler errorHandler = this.appComponent.errorHandler;
		activityTrackerProvider = ScopedProvider.of(new ActivityTrackerFactory(applicationContextFactory, trackerSchedulerProvider, errorHandler));
		FlagsModule flagsModule = this.appComponent.flagsModule;
		// A selector over the flags module, given only to the script engine factory.
		SelectorFactory flagsSelector = new SelectorFactory(flagsModule, 1);
		ValueProvider<Reporter> engineReporterProvider = this.appComponent.reporterProvider;
		AppComponent engineComponent = this.appComponent;
		ClockProvider engineClock = engineComponent.clockProvider;
		RequestConfiguration engineConfiguration = engineComponent.requestConfiguration;
		// The script engine needs activityTrackerProvider from the line above, request info and
		// the flags selector. The engine loader and the native assembler both receive this same
		// provider.
		scriptEngineProvider = ScopedProvider.of(new ScriptEngineFactory(this.contextProvider, engineReporterProvider, activityTrackerProvider, engineClock, engineConfiguration, this.requestInfoProvider, flagsSelector));
		ValueProvider<Executor> engineExecutorProvider = this.appComponent.executorProvider;
		engineLoaderProvider = ScopedProvider.of(new EngineLoaderFactory(requestParamsFactory, engineExecutorProvider, scriptEngineProvider, 1));
		ValueProvider<Reporter> assemblerReporterProvider = this.appComponent.reporterProvider;
		AppComponent assemblerComponent = this.appComponent;
		ClockProvider assemblerClock = assemblerComponent.clockProvider;
		RequestConfiguration assemblerConfiguration = assemblerComponent.requestConfiguration;
		ValueProvider<ScheduledExecutorService> assemblerSchedulerProvider = this.appComponent.scheduledExecutorProvider;
		// The native assembler pulls together the web view loader, the engine loader, the script
		// engine, the scheduler and request data. It is the shared base for both the mapper and
		// the render path.
		NativeAssemblerFactory nativeAssemblerFactory = new NativeAssemblerFactory(this.contextProvider, webViewLoaderProvider, assemblerReporterProvider, assemblerClock, assemblerConfiguration, this.requestInfoProvider, requestParamsFactory, engineLoaderProvider, scriptEngineProvider, assemblerSchedulerProvider);
		NativeMapperFactory nativeMapperFactory = new NativeMapperFactory(nativeAssemblerFactory);
		NativeRenderPathFactory nativeRenderPathFactory = new NativeRenderPathFactory(nativeAssemblerFactory, nativeMapperFactory);
		ValueProvider<ObjectPool<WebViewHolder>> webViewPoolProvider = this.appComponent.webViewPoolProvider;
		// The first-party renderer gets this component, the native render path and the app web
		// view pool. It is then placed in a local one-entry map rather than a field.
		FirstPartyRendererFactory firstPartyRendererFactory = new FirstPartyRendererFactory(componentInstance, nativeRenderPathFactory, webViewPoolProvider);
		ProviderMapBuilder firstPartyBuilder = new ProviderMapBuilder(1);
		firstPartyBuilder.put("FirstPartyRenderer", firstPartyRendererFactory);
		ProviderMap firstPartyRenderers = firstPartyBuilder.build();
		InstanceProvider fallbackContextInstance = this.appComponent.applicationContextInstance;
		FlagsModule fallbackFlagsModule = this.appComponent.flagsModule;
		fallbackRendererProvider = ScopedProvider.of(new FallbackRendererFactory(fallbackContextInstance, requestOptionsFactory, rendererListenerFactory, formatConfigFactory, fallbackFlagsModule));
		// The selector receives the three name-keyed renderer maps, the fallback renderer and
		// formatFactory. loadPipeline casts its product to a raw AdRenderer for the render
		// coordinator.
		rendererProvider = ScopedProvider.of(new RendererSelectorFactory(recursiveRenderers, adapterRenderers, firstPartyRenderers, fallbackRendererProvider, formatFactory));
		// The impression listener set has two direct entries, the impression module binding over
		// ad identity and the emitter-based pair, and no set contributions.
		EventBindingFactory impressionBinding = new EventBindingFactory(impressionModule, adIdentityProvider);
		impressionListenerPairProvider = ScopedProvider.of(new IdentityListenerFactory(adEventEmitterProvider, listenerExecutor, 2));
		ArrayList impressionListeners = new ArrayList<>(2);
		List impressionListenerSets = Collections.emptyList();
		impressionListeners.add(impressionBinding);
		impressionListeners.add(impressionListenerPairProvider);
		ProviderSet impressionListenerSet = new ProviderSet<>(impressionListeners, impressionListenerSets);
		impressionDispatcherProvider = ScopedProvider.of(new ImpressionDispatcherFactory(impressionListenerSet, 0));
		ApplicationModule preloadApplicationModule = this.appComponent.applicationModule;
		AppComponent preloadComponent = this.appComponent;
		ValueProvider<Executor> preloadExecutorProvider = preloadComponent.executorProvider;
		PreloadConfig preloadConfig = preloadComponent.preloadConfig;
		AppComponent preloadStateComponent = this.appComponent;
		PreloadManager preloadManager = preloadStateComponent.preloadManager;
		ValueProvider<HashMap<String, PreloadState>> preloadStatesProvider = preloadStateComponent.preloadStatesProvider;
		// The preload coordinator draws on app preload state: config, manager and the per-key
		// state map. It feeds the network fetcher here and is wrapped lazily by loadPipeline's
		// PreloadLoader.
		preloadCoordinatorFactory = new PreloadCoordinatorFactory(preloadApplicationModule, preloadExecutorProvider, preloadConfig, preloadManager, preloadStatesProvider);
		HttpClientFactory httpClientFactory = new HttpClientFactory(this.contextProvider);
		NetworkFetcherFactory networkFetcherFactory = new NetworkFetcherFactory(httpClientFactory, preloadCoordinatorFactory);
		ValueProvider<ScheduledExecutorService> networkSchedulerProvider = this.appComponent.scheduledExecutorProvider;
		// loadPipeline registers this factory under the "Network" key for the NetworkLoader,
		// together with the request params, fetcher, scheduler and load state.
		networkTaskFactory = new NetworkTaskFactory(requestParamsFactory, networkFetcherFactory, networkSchedulerProvider, loadStateProvider);
		// These four providers, from here to deviceResultListenerProvider, are pulled as
		// individual result listeners in loadPipeline, each cast to ListenerPair of
		// LoadResultListener.
		emitterResultListenerProvider = ScopedProvider.of(new ResultListenerFactory(adEventEmitterProvider, listenerExecutor, 2));
		ClockProvider resultClock = this.appComponent.clockProvider;
		ValueProvider<AdapterRegistry> resultAdapterRegistryProvider = this.appComponent.adapterRegistryProvider;
		resultHandlerProvider = ScopedProvider.of(new ResultHandlerFactory(applicationContextFactory, requestParamsFactory, resultClock, this.settingsFactory, resultAdapterRegistryProvider));
		// Binds the native listener module to the result handler; this is the only use of
		// nativeListenerModule.
		handlerResultListenerProvider = ScopedProvider.of(new AsyncFactory(nativeListenerModule, resultHandlerProvider, 0));
		impressionResultListenerProvider = ScopedProvider.of(new ImpressionResultListenerFactory(impressionLoggerProvider, listenerExecutor, clickTrackerProvider, 2));
		ValueProvider<DeviceInfo> stateDeviceInfoProvider = this.appComponent.deviceInfoProvider;
		DeviceStateFactory deviceStateFactory = new DeviceStateFactory(applicationContextFactory, stateDeviceInfoProvider);
		deviceResultListenerProvider = ScopedProvider.of(new DeviceStateListenerFactory(deviceStateFactory));
		// The start, stop, open and close families below are each built from the same kinds of
		// sources. These are the media event source, listenerModule, the ad identity through the
		// impression module, and for open and close the ad event emitter.
		mediaStartListenerFactory = new MediaStartListenerFactory(mediaEventSourceProvider);
		startListenerFactory = new StartListenerFactory(listenerModule, 1);
		identityStartListenerFactory = new IdentityStartListenerFactory(impressionModule, adIdentityProvider, 1);
		mediaStopListenerFactory = new MediaStopListenerFactory(mediaEventSourceProvider);
		stopListenerFactory = new StopListenerFactory(listenerModule, 1);
		this.identityStopListenerFactory = new IdPairFactory(impressionModule, adIdentityProvider, 1);
		this.emitterOpenListenerProvider = ScopedProvider.of(new EventBindingFactory(adEventEmitterProvider, listenerExecutor, 0));
		this.mediaOpenListenerFactory = new MediaOpenListenerFactory(mediaEventSourceProvider);
		openListenerFactory = new StateBindingFactory(listenerModule, 0);
		this.identityOpenListenerFactory = new IdentityOpenListenerFactory(adIdentityProvider);
		this.emitterCloseListenerProvider = ScopedProvider.of(new EmitterCloseListenerFactory(adEventEmitterProvider));
		this.mediaCloseListenerFactory = new MediaCloseListenerFactory(mediaModule, mediaEventSourceProvider);
		closeListenerFactory = new CloseListenerFactory(listenerModule);
		leaveListenerFactory = new LeaveListenerFactory(listenerModule);
		this.clickListenerGroupFactory = new ClickListenerGroupFactory(listenerModule, 0);
		// Observer sources cover ad identity, the emitter, the impression logger with the click
		// tracker, media, listenerModule and an empty observer. The load task observer below
		// follows the same pattern.
		this.identityObserverProvider = ScopedProvider.of(new IdentityObserverFactory(adIdentityProvider));
		this.emitterObserverProvider = ScopedProvider.of(new EmitterObserverFactory(adEventEmitterProvider, 1));
		impressionObserverProvider = ScopedProvider.of(new ImpressionObserverFactory(impressionLoggerProvider, clickTrackerProvider));
		this.mediaObserverFactory = new MediaObserverFactory(mediaEventSourceProvider);
		listenerObserverFactory = new ListenerObserverFactory(listenerModule, 2);
		this.emptyObserverFactory = new EmptyObserverFactory();
		loadTaskObserverProvider = ScopedProvider.of(new ApplicationBindingFactory(loadTaskProvider, listenerExecutor, 3));
		MediaMetadataListenerFactory mediaMetadataListenerFactory = new MediaMetadataListenerFactory(mediaEventSourceProvider);
		MetadataListenerFactory metadataListenerFactory = new MetadataListenerFactory(listenerModule);
		// The metadata set has no direct entries and two set contributions, media metadata then
		// module metadata listeners.
		List metadataListeners = Collections.emptyList();
		ArrayList metadataListenerSets = new ArrayList<>(2);
		metadataListenerSets.add(mediaMetadataListenerFactory);
		metadataListenerSets.add(metadataListenerFactory);
		ProviderSet metadataListenerSet = new ProviderSet<>(metadataListeners, metadataListenerSets);
		metadataDispatcherProvider = ScopedProvider.of(new MetadataDispatcherFactory(metadataListenerSet));
		this.appEventListenerFactory = new AppEventListenerFactory(listenerModule);
		noOpListenerFactory = new NoOpListenerFactory();
		videoListenerFactory = new VideoListenerFactory(listenerModule, 0);
		rewardListenerFactory = new RewardListenerFactory(listenerModule);
		muteListenerFactory = new MuteListenerFactory(listenerModule, 0);
		this.inspectorStateListenerFactory = new InspectorStateListenerFactory(inspectorListenerProvider, listenerExecutor, 1);
		this.settingsListenerFactory = new SettingsBindingFactory(listenerModule, 2);
		ShowListenerFactory showListenerFactory = new ShowListenerFactory(listenerModule);
		List showListeners = Collections.emptyList();
		ArrayList showListenerSets = new ArrayList<>(1);
		showListenerSets.add(showListenerFactory);
		// The show set has no direct entries and a single set contribution from the listener
		// module.
		ProviderSet showListenerSet = new ProviderSet<>(showListeners, showListenerSets);
		showDispatcherProvider = ScopedProvider.of(new ShowDispatcherFactory(showListenerSet, 1));
		noOpShowFactory = new NoOpShowFactory();
	}

	@Override
	public final AdLoadPipeline<LoadedNativeAd> loadPipeline() {
		AppComponent component = appComponent;
		Context context = applicationContext();
		AppComponent app = appComponent;
		// A value of the wrong type fails this cast with a ClassCastException. A null one passes
		// the cast and then fails checkNotNull with a NullPointerException.
		SdkVersionInfo versionInfo = (SdkVersionInfo) app.contextModule.versionInfo;
		Intrinsics.checkNotNull(versionInfo);
		RequestModule module = this.requestModule;
		// Builds the request params from the request module. The cast of module.params below is
		// separate and is what is given to AdLoadPipeline as loadParams.
		RequestParams requestParams = RequestParamsFactory.provide(module);
		// This one serial executor is the executor for the load context, render coordinator,
		// preload loader, most signal sources, the aggregator, the inspector result pair, the
		// network loader and the pipeline itself.
		SerialExecutor executor = SerialExecutors.DEFAULT;
		Intrinsics.checkNotNull(executor);
		// The "native" format tag here is also passed to the collected and consent signal sources
		// further down.
		AdLoadContext loadContext = new AdLoadContext(component, context, versionInfo, requestParams, executor, "native");
		// module.params is read once as Object and cast again at each later use, each followed by
		// its own null check. A null value therefore fails at the first check here, before the
		// pipeline is built.
		Object params = module.params;
		RequestParams loadParams = (RequestParams) params;
		Intrinsics.checkNotNull(loadParams);
		ValueProvider<LoadEventDispatcher> dispatcherProvider = this.loadEventDispatcherProvider;
		LoadEventDispatcher loadDispatcher = dispatcherProvider.get();
		MeasurementSettings measurementSettings = AppComponent.measurementSettings(app);
		// The NPA handler sits in its own one-entry map. It is passed to the registry separately
		// from the eight handlers collected in handlersBuilder.
		FrozenMap npaHandlers = FrozenMaps.of("setAppMeasurementNPA", new MeasurementNpaHandler(measurementSettings));
		FrozenMapBuilder handlersBuilder = new FrozenMapBuilder<>();
		ValueProvider<Context> contextSource = this.contextProvider;
		Context cookieContext = contextSource.get();
		handlersBuilder.put("setCookie", new CookieHandler(cookieContext));
		ValueProvider<BrowserSettings> browserSettingsProvider = app.browserSettingsProvider;
		BrowserSettings browserSettings = browserSettingsProvider.get();
		handlersBuilder.put("setRenderInBrowser", new RenderInBrowserHandler(browserSettings));
		handlersBuilder.put("contentUrlOptedOutSetting", (SettingHandler) contentUrlSettingProvider.get());
		ContentVerticals contentVerticals = app.remoteSettingsProvider.get().contentVerticals();
		handlersBuilder.put("contentVerticalOptedOutSetting", new ContentVerticalHandler(contentVerticals));
		Context consentContext = applicationContext();
		handlersBuilder.put("setAppMeasurementConsentConfig", new MeasurementConsentHandler(consentContext));
		ValueProvider<InspectorManager> inspectorProvider = app.inspectorManagerProvider;
		InspectorManager inspector = inspectorProvider.get();
		handlersBuilder.put("setInspectorGesture", new InspectorGestureHandler(inspector));
		// inspectorProvider.get() is called once per handler. Each of the gesture, test-mode and
		// policy handlers gets whatever the provider returns at that call.
		InspectorManager testModeInspector = inspectorProvider.get();
		handlersBuilder.put("setTestMode", new TestModeHandler(testModeInspector));
		InspectorManager policyInspector = inspectorProvider.get();
		handlersBuilder.put("setPolicyViolations", new PolicyViolationsHandler(policyInspector));
		FrozenMap settingHandlers = handlersBuilder.build();
		// The registry receives the two maps in order: the single NPA map first, then the map of
		// the other eight handlers.
		SettingHandlerRegistry handlerRegistry = new SettingHandlerRegistry(npaHandlers, settingHandlers);
		LoadEventDispatcher renderDispatcher = dispatcherProvider.get();
		RequestDispatcher requestDispatcher = requestDispatcherProvider.get();
		AdEventDispatcher eventDispatcher = adEventDispatcherProvider.get();
		RenderingPipeline pipeline = renderingPipelineProvider.get();
		ViewabilityTracker viewabilityTracker = app.viewabilityTrackerProvider.get();
		AdRenderer renderer = (AdRenderer) rendererProvider.get();
		ValueProvider<ScheduledExecutorService> schedulerProvider = app.scheduledExecutorProvider;
		ScheduledExecutorService scheduler = schedulerProvider.get();
		ValueProvider<LoadTracker> trackerProvider = loadTrackerProvider;
		LoadTracker loadTracker = trackerProvider.get();
		// The render coordinator combines the load, request and ad event dispatchers with the
		// rendering pipeline, viewability tracker, selected renderer, serial executor, scheduler
		// and load tracker.
		RenderCoordinator renderCoordinator = new RenderCoordinator<>(renderDispatcher, requestDispatcher, eventDispatcher, pipeline, viewabilityTracker, renderer, executor, scheduler, loadTracker);
		ImpressionDispatcher impressionDispatcher = impressionDispatcherProvider.get();
		LoaderModule loader = this.loaderModule;
		ContextModule contextModule = app.contextModule;
		Context moduleContext = (Context) contextModule.context;
		Intrinsics.checkNotNull(moduleContext);
		// The preload reader reads contextModule.context directly, with its own null check, rather
		// than calling applicationContext.
		PreloadConfigReader preloadReader = new PreloadConfigReader(moduleContext);
		// The coordinator is passed as a lazy value, so preloadCoordinatorFactory is not resolved
		// while the pipeline is being built.
		LazyValue lazyPreloadCoordinator = ScopedProvider.lazyOf(preloadCoordinatorFactory);
		PreloadLoader preloadLoader = new PreloadLoader(executor, preloadReader, lazyPreloadCoordinator);
		LoadEventDispatcher requestEventDispatcher = dispatcherProvider.get();
		SdkVersionInfo requestVersionInfo = (SdkVersionInfo) contextModule.versionInfo;
		Intrinsics.checkNotNull(requestVersionInfo);
		ApplicationInfo applicationInfo = contextSource.get().getApplicationInfo();
		Intrinsics.checkNotNull(applicationInfo);
		String packageName = applicationContext().getPackageName();
		Intrinsics.checkNotNull(packageName);
		// The loaded module list is passed straight to RequestBuilder together with the app info
		// and package name read just above.
		ArrayList modules = SdkInfo.loadedModules();
		ValueProvider<PackageInfo> packageInfoSource = packageInfoProvider;
		PackageInfo packageInfo = packageInfoSource.get();
		LazyValue lazyContextFuture = ScopedProvider.lazyOf(contextFutureProvider);
		app.remoteSettingsProvider.get().contentVerticals();
		ValueProvider<String> requestIds = this.requestIdProvider;
		String requestId = requestIds.get();
		RequestParams settingsParams = (RequestParams) params;
		Intrinsics.checkNotNull(settingsParams);
		PackageInfo signalPackageInfo = packageInfoSource.get();
		ContentVerticals signalContentVerticals = app.remoteSettingsProvider.get().contentVerticals();
		// The package signal source gets a second package info read and a fresh content verticals
		// read, separate from those used for the request builder.
		PackageSignalSource packageSignalSource = new PackageSignalSource(executor, settingsParams, signalPackageInfo, signalContentVerticals);
		ValueProvider<ListeningExecutor> listeningExecutors = app.listeningExecutorProvider;
		ListeningExecutor listeningExecutor = listeningExecutors.get();
		ViewGroup container = (ViewGroup) this.containerModule.container;
		Context viewContext = contextSource.get();
		FrozenList formats = supportedFormats();
		// Uses the request module's container cast to ViewGroup, so a container of another type
		// fails here.
		ViewSignalSource viewSignalSource = new ViewSignalSource(listeningExecutor, container, viewContext, formats);
		ValueProvider<AdIdentity> identities = adIdentityProvider;
		String identifier = identities.get().details.identifier;
		Intrinsics.checkNotNull(identifier);
		String appId = app.appIdProvider.get();
		AdIdentity adIdentity = identities.get();
		SettingsSnapshot settingsSnapshot = settingsSnapshotProvider.get();
		RequestParams identityParams = (RequestParams) params;
		Intrinsics.checkNotNull(identityParams);
		// The identity source reads adIdentityProvider twice: once for the nested identifier,
		// which must be non-null, and once for the whole identity object.
		IdentitySignalSource identitySignalSource = new IdentitySignalSource(identifier, appId, adIdentity, settingsSnapshot, identityParams);
		ValueProvider<CachedSignalSource<CachedSignal>> cachedSignals = app.cachedSignalProvider;
		CachedSignalSource<CachedSignal> cachedSignal = cachedSignals.get();
		RequestParams cachedParams = (RequestParams) params;
		Intrinsics.checkNotNull(cachedParams);
		Context cacheContext = applicationContext();
		ValueProvider<RemoteSettings> remoteSettingsSource = app.remoteSettingsProvider;
		RemoteSettings remoteSettings = remoteSettingsSource.get();
		CachedSignalCollector cachedSignalCollector = new CachedSignalCollector(cachedSignal, cachedParams, cacheContext, remoteSettings);
		IdentifierInfo identifierInfo = app.identifierInfoProvider.get();
		RequestParams identifierParams = (RequestParams) params;
		Intrinsics.checkNotNull(identifierParams);
		IdentifierSignalSource identifierSignalSource = IdentifierSignalFactory.create(identifierInfo, identifierParams);
		ListeningExecutor formatExecutor = listeningExecutors.get();
		Context formatContext = applicationContext();
		FrozenList signalFormats = supportedFormats();
		FormatSignalSource formatSignalSource = new FormatSignalSource(formatExecutor, formatContext, signalFormats);
		// Holds 25 sources filled in slot order 0 to 24. With the six named sources this gives 31,
		// the same count as the constructor's signal builder. Adding a source means enlarging this
		// array; an unassigned slot would stay null and be passed on to FrozenList.of.
		SignalSource[] signalSources = new SignalSource[25];
		ListeningExecutor adapterExecutor = listeningExecutors.get();
		AppSettings appSettings = app.appSettingsProvider.get();
		AdapterRegistry adapterRegistry = app.adapterRegistryProvider.get();
		AdapterStatus adapterStatus = app.adapterStatusProvider.get();
		signalSources[0] = new AdapterSignalSource(adapterExecutor, appSettings, adapterRegistry, adapterStatus);
		Context providedContext = contextSource.get();
		signalSources[1] = new BasicSignalSource(executor);
		FrozenList listedFormats = supportedFormats();
		signalSources[2] = new FormatListSignalSource(listedFormats);
		Bundle extras = (Bundle) module.extras;
		signalSources[3] = new ExtrasSignalSource(executor, extras);
		Context signalContext = applicationContext();
		signalSources[4] = new ContextSignalSource(signalContext, executor);
		ApplicationInfo appInfo = contextSource.get().getApplicationInfo();
		Intrinsics.checkNotNull(appInfo);
		PackageInfo appPackageInfo = packageInfoSource.get();
		signalSources[5] = new AppInfoSignalSource(appInfo, appPackageInfo);
		ConfigModule config = this.configModule;
		signalSources[6] = new ConfigSignalSource(config);
		RequestParams adapterParams = (RequestParams) params;
		Intrinsics.checkNotNull(adapterParams);
		SdkVersionInfo adapterVersionInfo = (SdkVersionInfo) contextModule.versionInfo;
		Intrinsics.checkNotNull(adapterVersionInfo);
		AppSettingsInfo appSettingsInfo = remoteSettingsSource.get().appSettings;
		signalSources[7] = new VersionSignalSource(executor, adapterParams, adapterVersionInfo, appSettingsInfo);
		Context deviceContext = applicationContext();
		signalSources[8] = new DeviceSignalSource(deviceContext, executor);
		FutureValue<String> reporterFuture = reporterFutureProvider.get();
		signalSources[9] = new FutureSignalSource(reporterFuture, executor);
		Context sdkContext = applicationContext();
		SdkVersionInfo sdkVersionInfo = (SdkVersionInfo) contextModule.versionInfo;
		Intrinsics.checkNotNull(sdkVersionInfo);
		signalSources[10] = new SdkSignalSource(executor, sdkContext, sdkVersionInfo);
		// Slots 11 and 13 reuse app-wide signal sources directly instead of wrapping them,
		// matching the two appComponent entries in the constructor's signal set.
		signalSources[11] = cachedSignals.get();
		Context networkContext = applicationContext();
		signalSources[12] = new NetworkSignalSource(networkContext, executor);
		signalSources[13] = app.sharedSignalProvider.get();
		signalSources[14] = new DefaultSignalSource(executor);
		DeviceInfo deviceInfo = app.deviceInfoProvider.get();
		Context deviceInfoContext = applicationContext();
		signalSources[15] = new DeviceInfoSignalSource(deviceInfo, executor, deviceInfoContext);
		signalSources[16] = new RuntimeSignalSource(executor);
		BrowserSettings signalBrowserSettings = browserSettingsProvider.get();
		signalSources[17] = new BrowserSignalSource(executor, signalBrowserSettings);
		RemoteSettings signalRemoteSettings = remoteSettingsSource.get();
		signalSources[18] = new SettingsSignalSource(executor, signalRemoteSettings);
		ScheduledExecutorService signalScheduler = schedulerProvider.get();
		SignalCache signalCache = app.signalCacheProvider.get();
		Context collectorContext = contextSource.get();
		RequestParams collectorParams = (RequestParams) params;
		Intrinsics.checkNotNull(collectorParams);
		SignalSettings signalSettings = signalSettingsProvider.get();
		// The collected signals use the scheduler, signal cache, context, request params and
		// signal settings, tagged with the same "native" string as the load context.
		signalSources[19] = new CollectedSignalSource(executor, signalScheduler, "native", signalCache, collectorContext, collectorParams, signalSettings);
		Context connectivityContext = applicationContext();
		signalSources[20] = new ConnectivitySignalSource(connectivityContext, executor);
		OptionsModule options = this.optionsModule;
		signalSources[21] = new OptionsSignalSource(options);
		String signalRequestId = requestIds.get();
		String defaultId = defaultIdProvider.get();
		signalSources[22] = new IdSignalSource(signalRequestId, defaultId);
		ConsentStore consentStore = app.consentStoreProvider.get();
		RequestParams consentParams = (RequestParams) params;
		Intrinsics.checkNotNull(consentParams);
		signalSources[23] = new ConsentSignalSource(executor, consentStore, consentParams, "native");
		signalSources[24] = PackageInfoFactory.createSignalSource(listeningExecutors.get(), inspectorProvider.get());
		// List order is the six named sources first, then the 25 array slots in index order; the
		// aggregator receives them in this order.
		FrozenList signalSourceList = FrozenList.of(packageSignalSource, viewSignalSource, identitySignalSource, cachedSignalCollector, identifierSignalSource, formatSignalSource, signalSources);
		SignalAggregator aggregator = new SignalAggregator(executor, signalSourceList);
		RequestBuilder requestBuilder = new RequestBuilder(requestEventDispatcher, requestVersionInfo, applicationInfo, packageName, modules, packageInfo, lazyContextFuture, requestId, aggregator);
		FrozenMap networkTasks = FrozenMaps.of("Network", networkTaskFactory);
		// Capacity 8 is only a hint. The final size is six single adds plus however many entries
		// the media listener set and listenerModule.resultListeners contribute.
		FrozenListBuilder listenersBuilder = FrozenList.builder(8);
		listenersBuilder.add(ImpressionModule.resultListener(identities.get()));
		listenersBuilder.add((ListenerPair<LoadResultListener>) emitterResultListenerProvider.get());
		listenersBuilder.add((ListenerPair<LoadResultListener>) handlerResultListenerProvider.get());
		listenersBuilder.add((ListenerPair<LoadResultListener>) impressionResultListenerProvider.get());
		// Media result listeners are built from the media event source and the serial executor,
		// and the set must be non-null before being added.
		Set mediaListeners = MediaModule.listenersFor(mediaEventSourceProvider.get(), executor);
		Intrinsics.checkNotNull(mediaListeners);
		listenersBuilder.addAll(mediaListeners);
		listenersBuilder.addAll(listenerModule.resultListeners);
		InspectorListener inspectorListener = inspectorListenerProvider.get();
		// The inspector listener is paired with the serial executor here, whereas
		// inspectorListenerPairFactory pairs it with the default listener executor.
		listenersBuilder.add(new ListenerPair<>(inspectorListener, executor));
		listenersBuilder.add((ListenerPair<LoadResultListener>) deviceResultListenerProvider.get());
		FrozenList resultListenerList = listenersBuilder.build();
		ResultListenerSet resultListeners = new ResultListenerSet(resultListenerList);
		NetworkLoader networkLoader = new NetworkLoader(networkTasks, executor, resultListeners);
		LoadTracker pipelineTracker = trackerProvider.get();
		// The load tracker is read again here; the render coordinator received its own earlier
		// read of the same provider.
		return new AdLoadPipeline<>(loadContext, loadParams, loadDispatcher, handlerRegistry, renderCoordinator, impressionDispatcher, loader, preloadLoader, requestBuilder, executor, networkLoader, pipelineTracker);
	}

	@Override
	public final AdEventDispatcher adEventDispatcher() {
		// Returns the provider's value, the same provider loadPipeline uses for its render
		// coordinator.
		return adEventDispatcherProvider.get();
	}

	@Override
	public final NativeViewComponent viewComponent(AdModule adModule, EventModule eventModule, ViewModule viewModule) {
		// The child component receives this component along with its own modules, giving it access
		// to the public provider fields.
		return new NativeViewComponent(this, adModule, eventModule, viewModule);
	}

	@Override
	public final NativeFrameComponent frameComponent(AdModule adModule, EventModule eventModule, FrameModule frameModule) {
		// Same pattern as viewComponent, but with a frame module.
		return new NativeFrameComponent(this, adModule, eventModule, frameModule);
	}

	/**
	 * Throws a NullPointerException from checkNotNull if the app context module holds no context;
	 * a non-Context value fails the cast first.
	 */
	public final Context applicationContext() {
		Context context = (Context) appComponent.contextModule.context;
		Intrinsics.checkNotNull(context);
		return context;
	}

	// Formats sent with the request; "banner" is added when a banner size is configured
	public final FrozenList supportedFormats() {
		// Example: with a banner size set, the result is "banner" then "native"; with none, it is
		// just "native". Capacity 2 covers the larger case, and each call builds a new list.
		FrozenListBuilder formats = FrozenList.builder(2);
		FormatConfig config = (FormatConfig) formatModule.config;
		Intrinsics.checkNotNull(config);
		Set set;
		if (config.bannerSize != null) {
			set = Collections.singleton("banner");
		} else {
			set = Collections.emptySet();
		}
		// Both branches yield a non-null set, so this check does not fail for either branch.
		Intrinsics.checkNotNull(set);
		formats.addAll(set);
		formats.add("native");
		return formats.build();
	}
}
