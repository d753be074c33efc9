/*
 * Builds the object graph for loading one rewarded or rewarded-interstitial ad and hands out the
 * finished pieces. The constructor takes shared services from the parent AdsComponent (executors,
 * clocks, settings, device, network and WebView info) and per-ad inputs (ViewParams,
 * RequestParams, RequestExtras, AdStorage, SignalsProvider). It turns them into providers, many
 * wrapped with CachedProviders.cache, each built from the parent or from providers created before
 * it. getAdLoader reads tracers, reporters, dispatchers and the renderer registry from those
 * providers, and also constructs its setting handlers and 29 signal sources directly from concrete
 * values. newRequestComponent hands this instance to a request-level component as its parent.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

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
 * Every public field is final and assigned once in the constructor. Most fields hold providers or
 * factories rather than values, so callers get a value only by calling get() on the provider.
 */
public final class AdComponent2 extends ConfigHolder {
    /**
     * Shared parent that supplies app-wide providers. The constructor reads many of its fields,
     * and getAdLoader also reads appHolder, responseCache and the signal stores through it.
     */
    public final AdsComponent parent;
    /**
     * Per-ad view inputs. getAdConfiguration and every format-name check in getAdLoader derive an
     * AdConfiguration from this through SettingsSource.provideConfiguration, and getAdLoader also
     * casts its configuration and extras fields directly.
     */
    public final ViewParams viewParams;
    public final SignalsProvider signalsProvider;
    /**
     * Stored both raw and wrapped as requestExtrasProvider: the wrapped form feeds the emitter and
     * signal factories, and the raw value builds RequestExtrasSignalSource in getAdLoader.
     */
    public final RequestExtras requestExtras;
    public final AdStorage adStorage;
    /**
     * Supplies the options returned by getRequestOptions and the stateListeners appended in
     * getAdLoader; many factories in the constructor take it as their only input.
     */
    public final RequestParams requestParams;
    public final AppContextFactory appContextFactory;
    public final SdkSettingsFactory sdkSettingsFactory;
    /**
     * Built from the app context and SDK settings. The scheduler load listener and the request
     * signal source factory read it, and getAdLoader reads it directly when building
     * RequestSignalSource.
     */
    public final ValueProvider<AdRequestInfo> adRequestInfoProvider;
    public final SchedulerListenerFactory schedulerListenerFactory;
    public final AppInfoFactory appInfoFactory;
    /**
     * Built around viewParams. Most signal, renderer and network factories take it to reach the ad
     * configuration.
     */
    public final SettingsSource settingsSource;
    public final ConfigValueFactory configValueFactory;
    /**
     * One id source shared by the request payload, the session tracker, the id pair factory and
     * the request assembler factory. getAdLoader calls get() on it twice: once for the request id
     * and once as the first id of the pair.
     */
    public final ValueProvider<String> idStringProvider;
    public final ValueProvider<RequestPayload> requestPayloadProvider;
    public final InstanceProvider requestExtrasProvider;
    /**
     * Emitter built from the request payload and the extras. The load, event, state, observer,
     * listener and sink providers below are all built around this one provider.
     */
    public final ValueProvider<AdEventEmitter> adEventEmitterProvider;
    public final ValueProvider<BoundListener<LoadListener>> emitterLoadListenerProvider;
    public final ValueProvider<SignalsConfig> signalsConfigProvider;
    public final ValueProvider<SignalsSource> signalsSourceProvider;
    public final ValueProvider<SessionTracker> sessionTrackerProvider;
    public final ValueProvider<SessionListener> sessionListenerProvider;
    public final ValueProvider<BoundListener<LoadListener>> signalsLoadListenerProvider;
    public final ValueProvider<ImpressionTracker> impressionTrackerProvider;
    public final ImpressionLoadListenerFactory impressionLoadListenerFactory;
    public final RequestParamsLoadListenerFactory requestParamsLoadListenerFactory;
    public final ValueProvider<DebugListener> debugListenerProvider;
    public final DebugLoadListenerFactory debugLoadListenerFactory;
    public final ValueProvider<StageTracker> signalsStageTrackerProvider;
    public final ValueProvider<StageTracker> rendererStageTrackerProvider;
    /**
     * Set-valued provider; it joins the trace listener group as a contribution rather than as a
     * single listener.
     */
    public final ValueProvider<Set<BoundListener<TraceListener>>> traceListenerSetProvider;
    public final ValueProvider<SignalsTracer> signalsTracerProvider;
    public final ValueProvider<SessionTracer> sessionTracerProvider;
    public final ValueProvider<BoundListener<TraceListener>> signalsTraceListenerProvider;
    public final ValueProvider<TraceBuffer> traceBufferProvider;
    public final ValueProvider<BoundListener<TraceListener>> traceBufferListenerProvider;
    /**
     * Tracer built from the trace listener group. The request assembler, the third-party renderers
     * and the RTB renderer receive this provider, and getAdLoader calls get() on it three times:
     * for the loader, the coordinator and the assembler.
     */
    public final ValueProvider<EventTracer> eventTracerProvider;
    /**
     * Context built from viewParams and the app context factory. Application info, package info,
     * connectivity, the renderers and the cookie handler go through it, while getContext reads the
     * parent's app holder instead.
     */
    public final ValueProvider<Context> contextProvider;
    public final ApplicationInfoFactory applicationInfoFactory;
    public final ValueProvider<PackageInfo> packageInfoProvider;
    /**
     * Future built from the event tracer and the context. getAdLoader passes it to the assembler
     * only as a CachedProviders.lazy wrapper.
     */
    public final ValueProvider<ListenableValue<String>> contextFutureProvider;
    public final SdkSettingsSourceFactory sdkSettingsSourceFactory;
    public final ValueProvider<RequestContextData> requestContextDataProvider;
    public final ValueProvider<RequestInfo> requestInfoProvider;
    public final RequestInfoSourceFactory requestInfoSourceFactory;
    public final RequestSignalSourceFactory requestSignalSourceFactory;
    public final AppSignalSourceFactory appSignalSourceFactory;
    public final TimeSignalSourceFactory timeSignalSourceFactory;
    public final ConfigSignalSourceFactory configSignalSourceFactory;
    public final CompositeSourceFactory configSignalSetFactory;
    public final DeviceSignalSourceFactory deviceSignalSourceFactory;
    public final SignalsListenerFactory contextSignalFactory;
    public final SetSignalSourceFactory setSignalSourceFactory;
    public final ExtrasSignalSourceFactory extrasSignalSourceFactory;
    public final ExecutorSignalFactory executorSignalFactory;
    public final PackageSignalSourceFactory packageSignalSourceFactory;
    public final RequestExtrasSignalSourceFactory requestExtrasSignalSourceFactory;
    public final SettingsSignalSourceFactory settingsSignalSourceFactory;
    public final ListenerSourceFactory listenerSourceFactory;
    public final ValueProvider<ListenableValue<String>> webViewFutureProvider;
    public final AsyncStringSignalSourceFactory asyncStringSignalSourceFactory;
    public final ClockSignalSourceFactory clockSignalSourceFactory;
    public final ValueProvider<DeviceSnapshot> deviceSnapshotProvider;
    public final ValueProvider<String> secondaryIdProvider;
    /**
     * Pipeline combining the request assembler, the trace buffer and the network connection
     * executor, wrapped with SDK settings. It is exposed both as a load listener and as an
     * observer.
     */
    public final ValueProvider<RequestPipeline> requestPipelineProvider;
    public final ValueProvider<BoundListener<LoadListener>> pipelineLoadListenerProvider;
    /**
     * Built from requestParams and the load listener set. getLoadEventDispatcher returns its
     * value, and getAdLoader passes it to the LoadCoordinator.
     */
    public final ValueProvider<LoadEventDispatcher> loadEventDispatcherProvider;
    public final ValueProvider<ContentUrlOptOutHandler> contentUrlOptOutHandlerProvider;
    public final ValueProvider<AdMetrics> adMetricsProvider;
    public final ValueProvider<LoadReporter> loadReporterProvider;
    public final ValueProvider<AdResponseHandler> responseHandlerProvider;
    /**
     * Holds this component itself; the renderer and RTB adapter factories receive it.
     */
    public final InstanceProvider componentProvider;
    public final ValueProvider<WebViewLoader> webViewLoaderProvider;
    public final ValueProvider<FirstPartyRendererHost> firstPartyRendererHostProvider;
    /**
     * Name-keyed renderer registry. getAdLoader passes its value to the LoadCoordinator as the
     * RendererLookup.
     */
    public final ValueProvider<RendererRegistry<AdInstance>> rendererRegistryProvider;
    public final ValueProvider<BoundListener<AdEventListener>> emitterEventListenerProvider;
    public final ValueProvider<AdEventNotifier> adEventNotifierProvider;
    /**
     * NetworkRequestFactory takes this factory, and getAdLoader wraps it lazily for the
     * NetworkSession.
     */
    public final NetworkClientFactory networkClientFactory;
    public final NetworkListenerFactory networkListenerFactory;
    /**
     * Each of the state listener providers here is read once in getAdLoader and placed into the
     * state listener list.
     */
    public final ValueProvider<BoundListener<AdStateListener>> emitterStateListenerProvider;
    public final ValueProvider<AdStateReporter> adStateReporterProvider;
    public final ValueProvider<BoundListener<AdStateListener>> reporterStateListenerProvider;
    public final ValueProvider<BoundListener<AdStateListener>> signalsStateListenerProvider;
    public final ValueProvider<BoundListener<AdStateListener>> appStateListenerProvider;
    /**
     * The factories and providers from here to the end of the field list are built in the
     * constructor, mostly from the impression tracker, requestParams, request info or the emitter.
     * No method in this class reads them afterwards.
     */
    public final ImpressionObserverFactory impressionObserverFactory;
    public final RendererRegistryFactory rendererRegistryParamsFactory;
    public final EnvironmentRequestFactory environmentRequestFactory;
    public final ImpressionMonitorFactory impressionMonitorFactory;
    public final RequestParamsHandlerFactory requestParamsHandlerFactory;
    public final ValueProvider<ImpressionCounter> impressionCounterProvider;
    public final CounterListenerFactory counterListenerFactory;
    public final RequestInfoListenerFactory requestInfoListenerFactory;
    public final ValueProvider<BoundListener<EventEmitterListener>> emitterListenerProvider;
    public final ImpressionWatcherFactory impressionWatcherFactory;
    public final RequestParamsObserverFactory requestParamsObserverFactory;
    public final RequestParamsTrackerFactory requestParamsTrackerFactory;
    public final PairSourceFactory environmentPairFactory;
    public final ValueProvider<BoundListener<AdEventSink>> adEventSinkProvider;
    public final ImpressionReceiverFactory impressionReceiverFactory;
    public final SetSignalSourceFactory requestParamsSetFactory;
    public final RequestParamsMonitorFactory requestParamsMonitorFactory;
    public final ValueProvider<BoundListener<AdObserver>> requestInfoObserverProvider;
    public final ValueProvider<BoundListener<AdObserver>> emitterObserverProvider;
    public final ValueProvider<BoundListener<AdObserver>> signalsObserverProvider;
    public final ImpressionHandlerFactory impressionHandlerFactory;
    public final RequestParamsReceiverFactory requestParamsReceiverFactory;
    public final DefaultObserverFactory defaultObserverFactory;
    public final ValueProvider<BoundListener<AdObserver>> pipelineObserverProvider;
    public final ValueProvider<ObserverGroup> observerGroupProvider;
    public final RequestParamsCallbackFactory requestParamsCallbackFactory;
    public final DefaultHandlerFactory defaultHandlerFactory;
    public final RequestParamsResultFactory requestParamsResultFactory;
    public final ValueProvider<HandlerGroup> handlerGroupProvider;
    public final DeviceDerivedFactory requestParamsDerivedFactory;
    public final DefaultReceiverFactory defaultReceiverFactory;

    /**
     * Providers are built in dependency order: each factory receives providers or factories
     * created on earlier lines, so moving one below its first use would break the build or hand a
     * later factory an unset value. The constructor never calls get() on a provider; values are
     * only produced later, through the getters. Locals such as stageTraceFactory, signalAggregator
     * and the renderer factories exist only as inputs to later providers and are not kept.
     */
    public AdComponent2(AdsComponent parent, EnvironmentSource environmentSource, SchedulerSource schedulerSource, ListenerProvider listenerProvider, IllegalStateThrower illegalStateThrower, RequestParams requestParams, ViewParams viewParams, SignalsProvider signalsProvider, RequestExtras requestExtras, AdStorage adStorage) {
        super();
        this.parent = parent;
        this.viewParams = viewParams;
        this.signalsProvider = signalsProvider;
        this.requestExtras = requestExtras;
        this.adStorage = adStorage;
        this.requestParams = requestParams;
        // The parent's app context source and SDK settings become the two factories that most of
        // the graph below depends on.
        AppContextSource appContextSource = parent.appContextSource;
        this.appContextFactory = new AppContextFactory(appContextSource);
        this.sdkSettingsFactory = new SdkSettingsFactory(parent.sdkSettings);
        adRequestInfoProvider = CachedProviders.cache(new AdRequestInfoFactory(this.appContextFactory, this.sdkSettingsFactory, 1));
        schedulerListenerFactory = new SchedulerListenerFactory(schedulerSource, adRequestInfoProvider, 1);
        this.appInfoFactory = new AppInfoFactory(this.appContextFactory);
        this.settingsSource = new SettingsSource(viewParams);
        this.configValueFactory = new ConfigValueFactory(this.settingsSource, 1);
        this.idStringProvider = CachedProviders.cache(IdStringFactories.INSTANCE);
        AppContextSource payloadContextSource = parent.appContextSource;
        ClockSource clockSource = parent.clockSource;
        // The payload combines the app context, app info, clock, config value and id string. The
        // emitter, the stage trace factory and the first-party renderer host are built from it.
        this.requestPayloadProvider = CachedProviders.cache(new RequestPayloadFactory(payloadContextSource, this.appInfoFactory, clockSource, this.configValueFactory, this.idStringProvider));
        // InstanceProvider.of lets the fixed RequestExtras value stand where a provider is
        // expected; adStorage is wrapped the same way further down.
        this.requestExtrasProvider = InstanceProvider.of(requestExtras);
        this.adEventEmitterProvider = CachedProviders.cache(new AdEventEmitterFactory(this.requestPayloadProvider, this.requestExtrasProvider, 2));
        // This single executor binds most listeners and executor-based signal factories in the
        // constructor, so they all share it.
        AdExecutorProvider listenerExecutor = AdExecutorProviders.INSTANCE;
        this.emitterLoadListenerProvider = CachedProviders.cache(new EmitterLoadListenerFactory(this.adEventEmitterProvider, listenerExecutor, 1));
        ValueProvider<SignalsStore> signalsStore;
        // signalsStore is assigned inside the argument list and then reused on the next line, so
        // the signals config and the signals source both read the same parent store.
        this.signalsConfigProvider = CachedProviders.cache(new SignalsConfigFactory(signalsStore = parent.signalsStore, this.sdkSettingsFactory, 0));
        this.signalsSourceProvider = CachedProviders.cache(new SignalsListenerFactory(this.signalsConfigProvider, signalsStore, 1));
        this.sessionTrackerProvider = CachedProviders.cache(new DerivedFactory(this.idStringProvider, 2));
        // Combines the session tracker, the parent's runtime info and SDK settings. The signals
        // load listener, the signals state listener and the signals observer all share this one
        // provider.
        sessionListenerProvider = CachedProviders.cache(new SessionListenerFactory(this.sessionTrackerProvider, parent.runtimeInfo, this.sdkSettingsFactory));
        signalsLoadListenerProvider = CachedProviders.cache(new ListenerSetFactory(this.signalsSourceProvider, listenerExecutor, sessionListenerProvider, 2));
        ValueProvider<ImpressionStore> impressionStore = this.parent.impressionStore;
        InstanceProvider sharedInstance = this.parent.sharedInstance;
        // Built from the parent's impression store and shared instance. The load listener, trace
        // contribution, observer, monitor, watcher, receiver, handler and adapter factories below
        // take this one tracker, and getAdLoader derives impression state listeners from its
        // value.
        this.impressionTrackerProvider = CachedProviders.cache(new ImpressionTrackerFactory(impressionStore, sharedInstance, 2));
        this.impressionLoadListenerFactory = new ImpressionLoadListenerFactory(this.impressionTrackerProvider);
        this.requestParamsLoadListenerFactory = new RequestParamsLoadListenerFactory(requestParams);
        ValueProvider<DebugSettings> debugSettings = this.parent.debugSettings;
        this.debugListenerProvider = CachedProviders.cache(new DebugListenerFactory(debugSettings, this.settingsSource, 0));
        debugLoadListenerFactory = new DebugLoadListenerFactory(this.debugListenerProvider, listenerExecutor, 0);
        signalsStageTrackerProvider = CachedProviders.cache(TrackerFactories.SIGNALS_STAGE_TRACKER);
        rendererStageTrackerProvider = CachedProviders.cache(RendererTrackerFactories.RENDERER_STAGE_TRACKER);
        int mapMarker = ProviderMap.initMarker;
        // The builder gets a count of 2 and exactly two entries, keyed by Stage.SIGNALS and
        // Stage.RENDERER. StageTraceFactory pairs the resulting map with the request payload.
        ProviderMapBuilder stageTrackers = new ProviderMapBuilder(2);
        stageTrackers.put(Stage.SIGNALS, signalsStageTrackerProvider);
        stageTrackers.put(Stage.RENDERER, rendererStageTrackerProvider);
        ProviderMap stageTrackerMap = stageTrackers.build();
        StageTraceFactory stageTraceFactory = new StageTraceFactory(this.requestPayloadProvider, stageTrackerMap);
        traceListenerSetProvider = CachedProviders.cache(new TraceListenerSetFactory(listenerExecutor, stageTraceFactory, 1));
        int setMarker = ProviderSet.initMarker;
        // A ProviderSet is built from two lists: individual providers and set-valued
        // contributions. Here the signals sink set has one individual factory and an empty
        // contribution list; the session sink set below has the same shape.
        ArrayList signalsSinks = new ArrayList<>(1);
        List signalsSinkSets = Collections.emptyList();
        SignalsTraceSinkFactory signalsTraceSinkFactory = SignalsTraceSinkFactories.INSTANCE;
        signalsSinks.add(signalsTraceSinkFactory);
        ProviderSet signalsSinkSet = new ProviderSet<>(signalsSinks, signalsSinkSets);
        ValueProvider<TimeSource> timeSource = this.parent.timeSource;
        signalsTracerProvider = CachedProviders.cache(new SignalsTracerFactory(this.signalsConfigProvider, signalsSinkSet, timeSource));
        ArrayList sessionSinks = new ArrayList<>(1);
        List sessionSinkSets = Collections.emptyList();
        SessionTraceSinkFactory sessionTraceSinkFactory = SessionTraceSinkFactories.INSTANCE;
        sessionSinks.add(sessionTraceSinkFactory);
        ProviderSet sessionSinkSet = new ProviderSet<>(sessionSinks, sessionSinkSets);
        sessionTracerProvider = CachedProviders.cache(new SessionTracerFactory(sessionSinkSet, this.sessionTrackerProvider, 1));
        signalsTraceListenerProvider = CachedProviders.cache(new SignalsTraceListenerFactory(signalsTracerProvider, sessionTracerProvider));
        // Pairs illegalStateThrower with the impression tracker. It is later added to the trace
        // listener group as a set contribution, not as a single listener.
        CompositeSourceFactory impressionListenerSetFactory = new CompositeSourceFactory(illegalStateThrower, this.impressionTrackerProvider);
        traceBufferProvider = CachedProviders.cache(TraceBufferFactories.INSTANCE);
        TraceBufferListenerSource traceBufferListenerSource = new TraceBufferListenerSource(traceBufferProvider);
        traceBufferListenerProvider = CachedProviders.cache(new TraceBufferListenerFactory(traceBufferListenerSource, listenerExecutor, 1));
        // The adds alternate between the two lists, but each list keeps its own order. The
        // individual listeners are signalsTraceListenerProvider and then
        // traceBufferListenerProvider; the contributions are traceListenerSetProvider and then
        // impressionListenerSetFactory.
        ArrayList traceListeners = new ArrayList<>(2);
        ArrayList traceListenerSets = new ArrayList<>(2);
        traceListenerSets.add(traceListenerSetProvider);
        traceListeners.add(signalsTraceListenerProvider);
        traceListenerSets.add(impressionListenerSetFactory);
        traceListeners.add(traceBufferListenerProvider);
        ProviderSet traceListenerSet = new ProviderSet<>(traceListeners, traceListenerSets);
        TraceListenerSet traceListenerGroup = new TraceListenerSet(traceListenerSet);
        ValueProvider<ScheduledExecutorService> scheduledExecutor = this.parent.scheduledExecutor;
        // The event tracer combines the listener executor, the parent's scheduled executor and the
        // trace listener group. ListenerSetFactory also appears above with a different argument
        // list, so a provider is identified by its arguments, not by its class.
        eventTracerProvider = CachedProviders.cache(new ListenerSetFactory(listenerExecutor, scheduledExecutor, traceListenerGroup, 3));
        contextProvider = CachedProviders.cache(new ContextFactory(viewParams, this.appContextFactory));
        applicationInfoFactory = new ApplicationInfoFactory(contextProvider);
        // Package info needs application info, which needs the context, so these three are built
        // in that order.
        packageInfoProvider = CachedProviders.cache(new PackageInfoFactory(contextProvider, applicationInfoFactory, 0));
        contextFutureProvider = CachedProviders.cache(new FutureFactory(eventTracerProvider, contextProvider));
        ValueProvider<SdkSettings> sdkSettings = this.parent.sdkSettings;
        sdkSettingsSourceFactory = new SdkSettingsSourceFactory(sdkSettings);
        ValueProvider<TimeSource> requestTimeSource = this.parent.timeSource;
        // Request info chain: the time source and settings feed RequestContextData, which feeds
        // RequestInfo. requestInfoSourceFactory wraps the result, and RequestSignalSourceFactory
        // combines it with the version string and ad request info.
        requestContextDataProvider = CachedProviders.cache(new RequestContextDataFactory(requestTimeSource, this.sdkSettingsFactory, this.settingsSource));
        ValueProvider<TimeSource> infoTimeSource = this.parent.timeSource;
        requestInfoProvider = CachedProviders.cache(new RequestInfoFactory(infoTimeSource, requestContextDataProvider, 0));
        requestInfoSourceFactory = new RequestInfoSourceFactory(requestInfoProvider);
        ValueProvider<String> versionString = this.parent.versionString;
        requestSignalSourceFactory = new RequestSignalSourceFactory(requestInfoSourceFactory, versionString, requestInfoProvider, adRequestInfoProvider, this.settingsSource);
        ValueProvider<CachedSignalSource<SignalResult>> cachedSignals = this.parent.cachedSignals;
        ValueProvider<SdkSettings> appSdkSettings = this.parent.sdkSettings;
        appSignalSourceFactory = new AppSignalSourceFactory(cachedSignals, this.settingsSource, this.appContextFactory, appSdkSettings);
        ValueProvider<TimeSource> signalTimeSource = this.parent.timeSource;
        timeSignalSourceFactory = new TimeSignalSourceFactory(signalTimeSource, this.settingsSource);
        configSignalSourceFactory = new ConfigSignalSourceFactory(this.settingsSource);
        ArrayList configSources = new ArrayList<>(1);
        List configSourceSets = Collections.emptyList();
        configSources.add(configSignalSourceFactory);
        // This one-element set is shared by configSignalSetFactory (with the background executor
        // and app context) and by setSignalSourceFactory. configSignalSourceFactory itself also
        // feeds the scheduled and format signal factories.
        ProviderSet configSourceSet = new ProviderSet<>(configSources, configSourceSets);
        ValueProvider<TaskExecutor> setExecutor = this.parent.backgroundExecutor;
        configSignalSetFactory = new CompositeSourceFactory(setExecutor, this.appContextFactory, configSourceSet, 1);
        ValueProvider<TaskExecutor> deviceExecutor = this.parent.backgroundExecutor;
        AdsComponent deviceComponent = this.parent;
        ValueProvider<DeviceInfo> deviceInfo = deviceComponent.deviceInfo;
        ValueProvider<NetworkInfo> networkInfo = deviceComponent.networkInfo;
        ValueProvider<DisplayInfo> displayInfo = this.parent.displayInfo;
        // Pairs the parent's background executor with its device, network and display info.
        deviceSignalSourceFactory = new DeviceSignalSourceFactory(deviceExecutor, deviceInfo, networkInfo, displayInfo, 1);
        contextSignalFactory = new SignalsListenerFactory(contextProvider, listenerExecutor, 2);
        setSignalSourceFactory = new SetSignalSourceFactory(configSourceSet, 1);
        ExtrasFactory extrasFactory = new ExtrasFactory(viewParams);
        this.extrasSignalSourceFactory = new ExtrasSignalSourceFactory(extrasFactory);
        this.executorSignalFactory = new ExecutorSignalFactory(this.appContextFactory, listenerExecutor, 4);
        this.packageSignalSourceFactory = new PackageSignalSourceFactory(applicationInfoFactory, packageInfoProvider);
        this.requestExtrasSignalSourceFactory = new RequestExtrasSignalSourceFactory(this.requestExtrasProvider);
        ClockSource settingsClock = this.parent.clockSource;
        settingsSignalSourceFactory = new SettingsSignalSourceFactory(this.settingsSource, settingsClock, this.sdkSettingsFactory);
        listenerSourceFactory = new ListenerSourceFactory(listenerExecutor, this.appContextFactory, 1);
        ValueProvider<WebViewInfo> webViewInfo = this.parent.webViewInfo;
        webViewFutureProvider = CachedProviders.cache(new WebViewFutureFactory(webViewInfo, this.appContextFactory));
        this.asyncStringSignalSourceFactory = new AsyncStringSignalSourceFactory(webViewFutureProvider);
        ClockSource signalClock = this.parent.clockSource;
        clockSignalSourceFactory = new ClockSignalSourceFactory(this.appContextFactory, signalClock);
        // The factories from here to debugPackageFactory are locals used only as entries in the
        // signal set below, apart from deviceSnapshotProvider, which is also a field used by the
        // RTB signals factory.
        ExecutorContextFactory executorContextFactory = new ExecutorContextFactory(listenerExecutor, this.appContextFactory, 2);
        DerivedFactory executorDerivedFactory = new DerivedFactory(listenerExecutor, 3);
        ValueProvider<AppStateInfo> appStateInfo = this.parent.appStateInfo;
        AppStateSignalSourceFactory appStateSignalSourceFactory = new AppStateSignalSourceFactory(appStateInfo, this.appContextFactory);
        ExecutorOnlyFactory executorOnlyFactory = new ExecutorOnlyFactory(listenerExecutor, 2);
        ValueProvider<BrowserSettings> browserSettings = this.parent.browserSettings;
        BrowserSignalSourceFactory browserSignalSourceFactory = new BrowserSignalSourceFactory(browserSettings, 0);
        ValueProvider<SdkSettings> signalSdkSettings = this.parent.sdkSettings;
        SdkSettingsSignalSourceFactory sdkSettingsSignalSourceFactory = new SdkSettingsSignalSourceFactory(signalSdkSettings);
        ValueProvider<DeviceInfo> snapshotDeviceInfo = this.parent.deviceInfo;
        deviceSnapshotProvider = CachedProviders.cache(new DeviceDerivedFactory(snapshotDeviceInfo, 1));
        ValueProvider<ScheduledExecutorService> signalScheduler = this.parent.scheduledExecutor;
        ValueProvider<SignalStore> signalStore = this.parent.signalStore;
        ScheduledSignalSourceFactory scheduledSignalSourceFactory = new ScheduledSignalSourceFactory(signalScheduler, configSignalSourceFactory, signalStore, contextProvider, this.settingsSource, deviceSnapshotProvider);
        ExecutorListenerFactory executorListenerFactory = new ExecutorListenerFactory(listenerExecutor, this.appContextFactory, 2);
        InstanceProvider storageInstance = InstanceProvider.of(adStorage);
        StorageSignalSourceFactory storageSignalSourceFactory = new StorageSignalSourceFactory(storageInstance, 0);
        secondaryIdProvider = CachedProviders.cache(SecondaryIdFactories.INSTANCE);
        PairSourceFactory idPairFactory = new PairSourceFactory(this.idStringProvider, secondaryIdProvider);
        ValueProvider<FormatSettings> formatSettings = this.parent.formatSettings;
        FormatSignalSourceFactory formatSignalSourceFactory = new FormatSignalSourceFactory(listenerExecutor, formatSettings, this.settingsSource, configSignalSourceFactory, 1);
        ValueProvider<TaskExecutor> packageExecutor = this.parent.backgroundExecutor;
        ValueProvider<DebugSettings> packageDebugSettings = this.parent.debugSettings;
        PackageInfoFactory debugPackageFactory = new PackageInfoFactory(packageExecutor, packageDebugSettings, 1);
        // All signal sources that feed the ad request
        ProviderSetBuilder signalSources = new ProviderSetBuilder(29, 0);
        signalSources.add(requestSignalSourceFactory);
        signalSources.add(appSignalSourceFactory);
        signalSources.add(timeSignalSourceFactory);
        signalSources.add(configSignalSetFactory);
        signalSources.add(deviceSignalSourceFactory);
        signalSources.add(contextSignalFactory);
        signalSources.add(setSignalSourceFactory);
        signalSources.add(this.extrasSignalSourceFactory);
        signalSources.add(this.executorSignalFactory);
        signalSources.add(this.packageSignalSourceFactory);
        signalSources.add(this.requestExtrasSignalSourceFactory);
        signalSources.add(settingsSignalSourceFactory);
        signalSources.add(listenerSourceFactory);
        signalSources.add(this.asyncStringSignalSourceFactory);
        signalSources.add(clockSignalSourceFactory);
        // The parent's cachedSignals provider is added directly, not through a factory; the
        // parent's extraSignals is added the same way below.
        signalSources.add(this.parent.cachedSignals);
        signalSources.add(executorContextFactory);
        signalSources.add(this.parent.extraSignals);
        signalSources.add(executorDerivedFactory);
        signalSources.add(appStateSignalSourceFactory);
        signalSources.add(executorOnlyFactory);
        signalSources.add(browserSignalSourceFactory);
        signalSources.add(sdkSettingsSignalSourceFactory);
        signalSources.add(scheduledSignalSourceFactory);
        signalSources.add(executorListenerFactory);
        signalSources.add(storageSignalSourceFactory);
        signalSources.add(idPairFactory);
        signalSources.add(formatSignalSourceFactory);
        signalSources.add(debugPackageFactory);
        ProviderSet signalSourceSet = signalSources.build();
        // The aggregator holds the whole signal set. It reaches the ad request only through
        // requestAssemblerFactory on the next line.
        SignalAggregator signalAggregator = new SignalAggregator<>(signalSourceSet);
        ClockSource requestClock = this.parent.clockSource;
        // The assembler factory gathers the tracer, clock, app and package info, context future,
        // settings, id string and aggregated signals.
        AdRequestAssemblerFactory requestAssemblerFactory = new AdRequestAssemblerFactory(eventTracerProvider, requestClock, applicationInfoFactory, this.appInfoFactory, packageInfoProvider, contextFutureProvider, sdkSettingsSourceFactory, this.idStringProvider, signalAggregator);
        ConnectionFactory connectionFactory = new ConnectionFactory(this.appContextFactory);
        ValueProvider<TaskExecutor> networkExecutor = this.parent.networkExecutor;
        ConnectionExecutorFactory connectionExecutorFactory = new ConnectionExecutorFactory(connectionFactory, networkExecutor);
        // RequestPipelineFactory pairs the assembler with the trace buffer and a connection
        // executor, which itself pairs a connection factory with the parent's network executor.
        RequestPipelineFactory requestPipelineFactory = new RequestPipelineFactory(this.appContextFactory, requestAssemblerFactory, traceBufferProvider, connectionExecutorFactory, sdkSettingsSourceFactory);
        requestPipelineProvider = CachedProviders.cache(new RequestPipelineProviderFactory(requestPipelineFactory, sdkSettingsSourceFactory));
        pipelineLoadListenerProvider = CachedProviders.cache(new ExecutorListenerFactory(requestPipelineProvider, listenerExecutor, 1));
        // Five individual load listeners (scheduler, emitter, signals, debug, pipeline) and two
        // set contributions (impression, requestParams) go into the dispatcher's set; the list
        // capacities match those counts.
        ArrayList loadListeners = new ArrayList<>(5);
        ArrayList loadListenerSets = new ArrayList<>(2);
        loadListeners.add(schedulerListenerFactory);
        loadListeners.add(this.emitterLoadListenerProvider);
        loadListeners.add(signalsLoadListenerProvider);
        loadListenerSets.add(this.impressionLoadListenerFactory);
        loadListenerSets.add(this.requestParamsLoadListenerFactory);
        loadListeners.add(debugLoadListenerFactory);
        loadListeners.add(pipelineLoadListenerProvider);
        ProviderSet loadListenerSet = new ProviderSet<>(loadListeners, loadListenerSets);
        loadEventDispatcherProvider = CachedProviders.cache(new LoadEventDispatcherFactory(requestParams, loadListenerSet));
        // getAdLoader registers this handler's value under "contentUrlOptedOutSetting".
        contentUrlOptOutHandlerProvider = CachedProviders.cache(new ContentUrlOptOutHandlerFactory(sdkSettingsSourceFactory, 0));
        ValueProvider<ReportSink> reportSink = this.parent.reportSink;
        AdsComponent reportComponent = this.parent;
        ValueProvider<ReportQueue> reportQueue = reportComponent.reportQueue;
        ValueProvider<RuntimeInfo> runtimeInfo = this.parent.runtimeInfo;
        // The parent's report sink, queue, config and runtime info form the sink factory. The load
        // reporter combines it with requestParams, the time source and the ad metrics, and the
        // same metrics provider is read again for the LoadCoordinator and the AdLoader.
        ReportSinkFactory reportSinkFactory = new ReportSinkFactory(reportSink, reportQueue, reportComponent.reportConfig, runtimeInfo);
        adMetricsProvider = CachedProviders.cache(TrackerFactories.AD_METRICS);
        ValueProvider<TimeSource> reportTimeSource = this.parent.timeSource;
        loadReporterProvider = CachedProviders.cache(new LoadReporterFactory(requestParams, reportTimeSource, reportSinkFactory, adMetricsProvider));
        AdViewParamsFactory adViewParamsFactory = new AdViewParamsFactory(viewParams);
        ClockSource responseClock = this.parent.clockSource;
        AdsComponent responseComponent = this.parent;
        ValueProvider<String> responseVersion = responseComponent.versionString;
        ValueProvider<TimeSource> responseTimeSource = responseComponent.timeSource;
        ValueProvider<WebViewInfo> responseWebViewInfo = this.parent.webViewInfo;
        // The response handler gathers the load reporter, clock, request info source, version
        // string, context, view params, time source and WebView info.
        responseHandlerProvider = CachedProviders.cache(new AdResponseHandlerFactory(loadReporterProvider, responseClock, requestInfoSourceFactory, responseVersion, contextProvider, adViewParamsFactory, responseTimeSource, responseWebViewInfo));
        // This hands out `this` before the constructor finishes. Fields assigned after this line
        // stay null until the constructor returns, so anything reaching this component through
        // componentProvider during construction would see them unset.
        componentProvider = InstanceProvider.wrap(this);
        ValueProvider<Executor> thirdPartyExecutor = this.parent.executor;
        ThirdPartyLoaderFactory thirdPartyLoaderFactory = new ThirdPartyLoaderFactory(contextProvider, thirdPartyExecutor, componentProvider);
        ValueProvider thirdPartyBackground = this.parent.backgroundExecutor;
        ValueProvider thirdPartyAdapters = this.parent.thirdPartyAdapters;
        // Two parallel third-party chains are built here. They use different adapter providers
        // from the parent (thirdPartyAdapters and fallbackAdapters) and different loader
        // factories, and both share the event tracer and the background executor.
        ThirdPartyRendererFactory thirdPartyRendererFactory = new ThirdPartyRendererFactory<>(eventTracerProvider, thirdPartyBackground, thirdPartyAdapters, thirdPartyLoaderFactory);
        ValueProvider<Executor> fallbackExecutor = this.parent.executor;
        ThirdPartyFallbackLoaderFactory fallbackLoaderFactory = new ThirdPartyFallbackLoaderFactory(contextProvider, fallbackExecutor, componentProvider);
        ValueProvider fallbackBackground = this.parent.backgroundExecutor;
        ValueProvider fallbackAdapters = this.parent.fallbackAdapters;
        ThirdPartyRendererFactory fallbackRendererFactory = new ThirdPartyRendererFactory<>(eventTracerProvider, fallbackBackground, fallbackAdapters, fallbackLoaderFactory);
        // The selector factory takes both chains together with settingsSource.
        ThirdPartyRendererSelectorFactory thirdPartyRenderer = new ThirdPartyRendererSelectorFactory(thirdPartyRendererFactory, fallbackRendererFactory, this.settingsSource, 1);
        RtbAdapterFactory rtbAdapterFactory = new RtbAdapterFactory(contextProvider, componentProvider);
        RtbSignalsFactory rtbSignalsFactory = new RtbSignalsFactory(deviceSnapshotProvider);
        ValueProvider<TaskExecutor> rtbExecutor = this.parent.backgroundExecutor;
        // RTB renderer: the adapter factory comes from the context and this component, the signals
        // come from the device snapshot, and it is paired with the event tracer and the background
        // executor.
        RtbRendererFactory rtbRenderer = new RtbRendererFactory(eventTracerProvider, rtbExecutor, rtbAdapterFactory, rtbSignalsFactory, 0);
        ValueProvider<ScheduledExecutorService> webViewScheduler = this.parent.scheduledExecutor;
        WebViewSettings webViewSettings = this.parent.webViewSettings;
        // Built from the app context, the parent's scheduled executor and its WebView settings.
        // Only the first-party renderer host below uses it.
        webViewLoaderProvider = CachedProviders.cache(new WebViewLoaderFactory(this.appContextFactory, webViewScheduler, webViewSettings));
        RendererConfig rendererConfig = this.parent.rendererConfig;
        DerivedFactory rendererConfigFactory = new DerivedFactory(rendererConfig, 1);
        ValueProvider<WebViewInfo> hostWebViewInfo = this.parent.webViewInfo;
        AdsComponent hostComponent = this.parent;
        ClockSource hostClock = hostComponent.clockSource;
        WebViewConfig webViewConfig = hostComponent.webViewConfig;
        firstPartyRendererHostProvider = CachedProviders.cache(new FirstPartyRendererHostFactory(contextProvider, hostWebViewInfo, webViewLoaderProvider, hostClock, webViewConfig, this.requestPayloadProvider, rendererConfigFactory));
        ClockSource rendererClock = this.parent.clockSource;
        ValueProvider<Executor> rendererExecutor = this.parent.executor;
        FirstPartyRendererFactory firstPartyRenderer = new FirstPartyRendererFactory(contextProvider, rendererClock, this.settingsSource, rendererExecutor, componentProvider, firstPartyRendererHostProvider);
        RecursiveViewParamsFactory recursiveViewParamsFactory = new RecursiveViewParamsFactory(viewParams);
        RecursiveRequestParamsFactory recursiveRequestParamsFactory = new RecursiveRequestParamsFactory(requestParams);
        InstanceProvider recursiveInstance = this.parent.sharedInstance;
        // The recursive renderer combines the parent's shared instance with factories over
        // viewParams and requestParams.
        RecursiveRendererFactory recursiveRenderer = new RecursiveRendererFactory(recursiveInstance, recursiveViewParamsFactory, recursiveRequestParamsFactory, 1);
        // Renderers looked up by name
        ProviderMapBuilder renderers = new ProviderMapBuilder(4);
        renderers.put("ThirdPartyRenderer", thirdPartyRenderer);
        renderers.put("RtbRendererRewarded", rtbRenderer);
        renderers.put("FirstPartyRenderer", firstPartyRenderer);
        renderers.put("RecursiveRenderer", recursiveRenderer);
        ProviderMap rendererMap = renderers.build();
        rendererRegistryProvider = CachedProviders.cache(new RendererRegistryFactory(rendererMap, 0));
        ListenerSourceFactory environmentListenerFactory = new ListenerSourceFactory(environmentSource, requestInfoProvider);
        // RequestInfoFactory is used here with the emitter and listener executor, unlike its
        // earlier use with a time source. Together with the environment listener it forms a
        // two-element set with no contributions for the notifier.
        emitterEventListenerProvider = CachedProviders.cache(new RequestInfoFactory(this.adEventEmitterProvider, listenerExecutor, 2));
        ArrayList eventListeners = new ArrayList<>(2);
        List eventListenerSets = Collections.emptyList();
        eventListeners.add(environmentListenerFactory);
        eventListeners.add(emitterEventListenerProvider);
        ProviderSet eventListenerSet = new ProviderSet<>(eventListeners, eventListenerSets);
        adEventNotifierProvider = CachedProviders.cache(new ConfigValueFactory(eventListenerSet, 0));
        AppContextSource networkContextSource = this.parent.appContextSource;
        AdsComponent networkComponent = this.parent;
        ValueProvider<Executor> networkClientExecutor = networkComponent.executor;
        NetworkConfig networkConfig = networkComponent.networkConfig;
        AdsComponent monitorComponent = this.parent;
        NetworkMonitor networkMonitor = monitorComponent.networkMonitor;
        ValueProvider<HashMap<String, NetworkEntry>> networkEntries = monitorComponent.networkEntries;
        // The network client factory takes the parent's app context source, executor, network
        // config, network monitor and entries map.
        networkClientFactory = new NetworkClientFactory(networkContextSource, networkClientExecutor, networkConfig, networkMonitor, networkEntries);
        ConnectivityFactory connectivityFactory = new ConnectivityFactory(contextProvider);
        NetworkRequestFactory networkRequestFactory = new NetworkRequestFactory(connectivityFactory, networkClientFactory);
        ValueProvider<ScheduledExecutorService> networkScheduler = this.parent.scheduledExecutor;
        // Combines settings, a request factory (connectivity plus network client), the scheduled
        // executor and the trace buffer. getAdLoader registers this factory under "Network".
        networkListenerFactory = new NetworkListenerFactory(this.settingsSource, networkRequestFactory, networkScheduler, traceBufferProvider);
        emitterStateListenerProvider = CachedProviders.cache(new EmitterStateListenerFactory(this.adEventEmitterProvider, listenerExecutor, 2));
        ClockSource stateClock = this.parent.clockSource;
        ValueProvider<NetworkInfo> stateNetworkInfo = this.parent.networkInfo;
        adStateReporterProvider = CachedProviders.cache(new AdStateReporterFactory(this.appContextFactory, this.settingsSource, stateClock, sdkSettingsSourceFactory, stateNetworkInfo));
        // The state reporter is built from the app context, settings, clock, SDK settings and
        // network info, and is then wrapped together with the listenerProvider passed to the
        // constructor.
        reporterStateListenerProvider = CachedProviders.cache(new FutureFactory(listenerProvider, adStateReporterProvider, 0));
        signalsStateListenerProvider = CachedProviders.cache(new SignalsStateListenerFactory(this.signalsSourceProvider, listenerExecutor, sessionListenerProvider, 2));
        ValueProvider<AppStateInfo> readerAppStateInfo = this.parent.appStateInfo;
        AppStateReaderFactory appStateReaderFactory = new AppStateReaderFactory(this.appContextFactory, readerAppStateInfo);
        appStateListenerProvider = CachedProviders.cache(new AppStateListenerFactory(appStateReaderFactory));
        impressionObserverFactory = new ImpressionObserverFactory(this.impressionTrackerProvider);
        rendererRegistryParamsFactory = new RendererRegistryFactory(requestParams, 1);
        environmentRequestFactory = new EnvironmentRequestFactory(environmentSource, requestInfoProvider, 1);
        impressionMonitorFactory = new ImpressionMonitorFactory(this.impressionTrackerProvider);
        requestParamsHandlerFactory = new RequestParamsHandlerFactory(requestParams, 1);
        impressionCounterProvider = CachedProviders.cache(CounterFactories.INSTANCE);
        counterListenerFactory = new CounterListenerFactory(impressionCounterProvider);
        requestInfoListenerFactory = new RequestInfoListenerFactory(requestInfoProvider);
        emitterListenerProvider = CachedProviders.cache(new EmitterListenerFactory(this.adEventEmitterProvider));
        impressionWatcherFactory = new ImpressionWatcherFactory(illegalStateThrower, this.impressionTrackerProvider);
        requestParamsObserverFactory = new RequestParamsObserverFactory(requestParams);
        requestParamsTrackerFactory = new RequestParamsTrackerFactory(requestParams);
        environmentPairFactory = new PairSourceFactory(environmentSource, requestInfoProvider, 1);
        adEventSinkProvider = CachedProviders.cache(new ListenerSourceFactory(this.adEventEmitterProvider, listenerExecutor, 0));
        impressionReceiverFactory = new ImpressionReceiverFactory(this.impressionTrackerProvider);
        requestParamsSetFactory = new SetSignalSourceFactory(requestParams, 0);
        requestParamsMonitorFactory = new RequestParamsMonitorFactory(requestParams, 0);
        requestInfoObserverProvider = CachedProviders.cache(new RequestInfoObserverFactory(requestInfoProvider));
        emitterObserverProvider = CachedProviders.cache(new EmitterObserverFactory(this.adEventEmitterProvider, 1));
        signalsObserverProvider = CachedProviders.cache(new SignalsObserverFactory(this.signalsSourceProvider, sessionListenerProvider));
        impressionHandlerFactory = new ImpressionHandlerFactory(this.impressionTrackerProvider);
        requestParamsReceiverFactory = new RequestParamsReceiverFactory(requestParams, 2);
        this.defaultObserverFactory = new DefaultObserverFactory();
        this.pipelineObserverProvider = CachedProviders.cache(new ExecutorSignalFactory(requestPipelineProvider, listenerExecutor, 3));
        ImpressionAdapterFactory impressionAdapterFactory = new ImpressionAdapterFactory(this.impressionTrackerProvider);
        RequestParamsAdapterFactory requestParamsAdapterFactory = new RequestParamsAdapterFactory(requestParams);
        // The observer group has no individual providers and two set contributions; the handler
        // group below has no individual providers and one contribution.
        List observerProviders = Collections.emptyList();
        ArrayList observerSets = new ArrayList<>(2);
        observerSets.add(impressionAdapterFactory);
        observerSets.add(requestParamsAdapterFactory);
        ProviderSet observerSet = new ProviderSet<>(observerProviders, observerSets);
        observerGroupProvider = CachedProviders.cache(new ObserverGroupFactory(observerSet));
        this.requestParamsCallbackFactory = new RequestParamsCallbackFactory(requestParams);
        this.defaultHandlerFactory = new DefaultHandlerFactory();
        this.requestParamsResultFactory = new RequestParamsResultFactory(requestParams, 0);
        RequestParamsWatcherFactory requestParamsWatcherFactory = new RequestParamsWatcherFactory(requestParams);
        List handlerProviders = Collections.emptyList();
        ArrayList handlerSetList;
        ArrayList handlerSets = handlerSetList = new ArrayList<>(1);
        handlerSetList.add(requestParamsWatcherFactory);
        ProviderSet handlerSet = new ProviderSet<>(handlerProviders, handlerSets);
        handlerGroupProvider = CachedProviders.cache(new HandlerGroupFactory(handlerSet, 1));
        requestParamsDerivedFactory = new DeviceDerivedFactory(requestParams, 2);
        this.defaultReceiverFactory = new DefaultReceiverFactory();
    }

    @Override
    public final AdsComponentImpl newRequestComponent(RequestModule requestModule, RequestSettings requestSettings) {
        // Each call creates a new AdsComponentImpl that receives this component together with the
        // given module and settings.
        return new AdsComponentImpl(this, requestModule, requestSettings);
    }

    public final Context getContext() {
        // Casts the parent's appHolder.context to Context; checkNotNull throws
        // NullPointerException if it is null. getAdLoader calls this method many times, and each
        // call repeats the read, the cast and the check.
        Context context = (Context) parent.appHolder.context;
        Intrinsics.checkNotNull(context);
        return context;
    }

    @Override
    public final AdConfiguration getAdConfiguration() {
        // Derived from viewParams on every call rather than stored.
        return SettingsSource.provideConfiguration(viewParams);
    }

    @Override
    public final LoadEventDispatcher getLoadEventDispatcher() {
        // getAdLoader reads this same provider for its LoadCoordinator.
        return loadEventDispatcherProvider.get();
    }

    @Override
    public final AdLoader<AdInstance> getAdLoader() {
        // Every call builds a new request task, handler maps, coordinator, network session, signal
        // sources, assembler and state dispatcher. Values come from this component's providers,
        // the parent's providers, and objects constructed here.
        AdsComponent taskComponent = this.parent;
        Context context = getContext();
        AdsComponent component = this.parent;
        SdkInfo sdkInfo = (SdkInfo) component.appHolder.info;
        Intrinsics.checkNotNull(sdkInfo);
        ViewParams params = this.viewParams;
        AdConfiguration configuration = SettingsSource.provideConfiguration(params);
        // Null-checked once. This one executor is given to the request task, the coordinator, the
        // network session, the signal collector, most concrete signal sources and the state
        // dispatcher.
        AdExecutor executor = AdExecutors.INSTANCE;
        Intrinsics.checkNotNull(executor);
        // A formatType of 3 gives "rewarded_interstitial"; any other value, for example 1, gives
        // "rewarded". The same check is recomputed for typeName, formatName, scheduledFormat and
        // formatTypeName below, each time calling provideConfiguration again.
        String adType = SettingsSource.provideConfiguration(params).formatInfo.formatType == 3 ? "rewarded_interstitial" : "rewarded";
        AdRequestTask requestTask = new AdRequestTask(taskComponent, context, sdkInfo, configuration, executor, adType);
        // The raw view configuration is cast to AdConfiguration and null-checked here, and it is
        // cast and null-checked again at each later use; a null value throws NullPointerException
        // at the first check.
        Object rawConfiguration = params.configuration;
        AdConfiguration viewConfiguration = (AdConfiguration) rawConfiguration;
        Intrinsics.checkNotNull(viewConfiguration);
        ValueProvider<EventTracer> tracerProvider = eventTracerProvider;
        EventTracer tracer = tracerProvider.get();
        MeasurementSettings measurementSettings = AdsComponent.getMeasurementSettings(component);
        // Setting handlers come in two maps. This one has the single key "setAppMeasurementNPA",
        // built from the parent's measurement settings; the builder below takes eight more keys,
        // and SettingHandlers receives both maps.
        FixedMap measurementHandlers = FixedMaps.of("setAppMeasurementNPA", new AppMeasurementNpaHandler(measurementSettings));
        FixedMapBuilder handlerBuilder = new FixedMapBuilder<>();
        ValueProvider<Context> contextSource = contextProvider;
        Context cookieContext = contextSource.get();
        handlerBuilder.put("setCookie", new CookieHandler(cookieContext));
        ValueProvider<BrowserSettings> browserSettingsProvider = component.browserSettings;
        BrowserSettings browserSettings = browserSettingsProvider.get();
        handlerBuilder.put("setRenderInBrowser", new RenderInBrowserHandler(browserSettings));
        // The provider's value is cast to SettingHandler, so a value of another type throws
        // ClassCastException here.
        handlerBuilder.put("contentUrlOptedOutSetting", (SettingHandler) contentUrlOptOutHandlerProvider.get());
        ContentVerticalSettings verticalSettings = component.sdkSettings.get().contentVerticals();
        handlerBuilder.put("contentVerticalOptedOutSetting", new ContentVerticalOptOutHandler(verticalSettings));
        Context consentContext = getContext();
        handlerBuilder.put("setAppMeasurementConsentConfig", new AppMeasurementConsentHandler(consentContext));
        ValueProvider<DebugSettings> debugSettingsProvider = component.debugSettings;
        // debugSettingsProvider.get() is called separately for each of the three debug handlers:
        // inspector gesture, test mode and policy violations.
        DebugSettings gestureSettings = debugSettingsProvider.get();
        handlerBuilder.put("setInspectorGesture", new InspectorGestureHandler(gestureSettings));
        DebugSettings testModeSettings = debugSettingsProvider.get();
        handlerBuilder.put("setTestMode", new TestModeHandler(testModeSettings));
        DebugSettings policySettings = debugSettingsProvider.get();
        handlerBuilder.put("setPolicyViolations", new PolicyViolationsHandler(policySettings));
        FixedMap settingHandlers = handlerBuilder.build();
        SettingHandlers handlers = new SettingHandlers(measurementHandlers, settingHandlers);
        EventTracer coordinatorTracer = tracerProvider.get();
        LoadReporter loadReporter = loadReporterProvider.get();
        LoadEventDispatcher loadEventDispatcher = loadEventDispatcherProvider.get();
        AdResponseHandler responseHandler = responseHandlerProvider.get();
        AdResponseCache responseCache = component.responseCache.get();
        RendererLookup rendererLookup = rendererRegistryProvider.get();
        ValueProvider<ScheduledExecutorService> scheduledExecutorProvider = component.scheduledExecutor;
        ScheduledExecutorService scheduledExecutor = scheduledExecutorProvider.get();
        ValueProvider<AdMetrics> metricsProvider = this.adMetricsProvider;
        AdMetrics metrics = metricsProvider.get();
        // The coordinator brings together the tracer, load reporter, dispatcher, response handler,
        // the parent's response cache, the renderer lookup, both executors and the metrics.
        LoadCoordinator loadCoordinator = new LoadCoordinator<>(coordinatorTracer, loadReporter, loadEventDispatcher, responseHandler, responseCache, rendererLookup, executor, scheduledExecutor, metrics);
        AdEventNotifier eventNotifier = adEventNotifierProvider.get();
        SignalsProvider signals = this.signalsProvider;
        AppHolder appHolder = component.appHolder;
        // The app context is cast and null-checked again here. The network client factory is not
        // called directly; it is passed through CachedProviders.lazy into the session.
        Context appContext = (Context) appHolder.context;
        Intrinsics.checkNotNull(appContext);
        NetworkContext networkContext = new NetworkContext(appContext);
        LazyValue lazyNetworkClient = CachedProviders.lazy(networkClientFactory);
        NetworkSession networkSession = new NetworkSession(executor, networkContext, lazyNetworkClient);
        EventTracer requestTracer = tracerProvider.get();
        SdkInfo requestSdkInfo = (SdkInfo) appHolder.info;
        Intrinsics.checkNotNull(requestSdkInfo);
        // Application info comes from contextProvider's context, while the package name comes from
        // getContext(); both are null-checked.
        ApplicationInfo applicationInfo = contextSource.get().getApplicationInfo();
        Intrinsics.checkNotNull(applicationInfo);
        String packageName = getContext().getPackageName();
        Intrinsics.checkNotNull(packageName);
        // Experiment ids are read through ExperimentLists.current() at the time of the call.
        ArrayList experimentIds = ExperimentLists.current();
        ValueProvider<PackageInfo> packageInfoSource = packageInfoProvider;
        PackageInfo packageInfo = packageInfoSource.get();
        LazyValue lazyContextFuture = CachedProviders.lazy(contextFutureProvider);
        component.sdkSettings.get().contentVerticals();
        ValueProvider<String> idProvider = this.idStringProvider;
        String requestId = idProvider.get();
        ValueProvider<RequestInfo> requestInfoSource = requestInfoProvider;
        // The identifier comes from the request info's details and is null-checked.
        // requestInfoSource.get() is called again on the next lines for the full RequestInfo.
        String identifier = requestInfoSource.get().details.identifier;
        Intrinsics.checkNotNull(identifier);
        String version = component.versionString.get();
        RequestInfo requestInfo = requestInfoSource.get();
        AdRequestInfo adRequestInfo = adRequestInfoProvider.get();
        AdConfiguration requestConfiguration = (AdConfiguration) rawConfiguration;
        Intrinsics.checkNotNull(requestConfiguration);
        // Concrete counterpart of the constructor's request signal source factory, built from the
        // identifier, version string, request info, ad request info and configuration.
        RequestSignalSource requestSignalSource = new RequestSignalSource(identifier, version, requestInfo, adRequestInfo, requestConfiguration);
        ValueProvider<CachedSignalSource<SignalResult>> cachedSignalsProvider = component.cachedSignals;
        CachedSignalSource<SignalResult> cachedSignals = cachedSignalsProvider.get();
        AdConfiguration appConfiguration = (AdConfiguration) rawConfiguration;
        Intrinsics.checkNotNull(appConfiguration);
        Context appSignalContext = getContext();
        ValueProvider<SdkSettings> sdkSettingsProvider = component.sdkSettings;
        SdkSettings sdkSettings = sdkSettingsProvider.get();
        // Built from the parent's cached signals, the configuration, the context and the SDK
        // settings, matching the app signal factory's inputs.
        AppSignalSource appSignalSource = new AppSignalSource(cachedSignals, appConfiguration, appSignalContext, sdkSettings);
        TimeSource timeSource = component.timeSource.get();
        AdConfiguration timeConfiguration = (AdConfiguration) rawConfiguration;
        Intrinsics.checkNotNull(timeConfiguration);
        // The static create is handed the current time source value and the configuration.
        TimeSignalSource timeSignalSource = TimeSignalSourceFactory.create(timeSource, timeConfiguration);
        ValueProvider<TaskExecutor> backgroundExecutorProvider = component.backgroundExecutor;
        TaskExecutor typeExecutor = backgroundExecutorProvider.get();
        Context typeContext = getContext();
        String typeName = SettingsSource.provideConfiguration(params).formatInfo.formatType == 3 ? "rewarded_interstitial" : "rewarded";
        int listMarker = FixedList.initMarker;
        SingleItemList typeNames = new SingleItemList<>(typeName);
        // The type name is wrapped in a one-element list before it reaches the ad-type context
        // source.
        AdTypeContextSignalSource adTypeContextSignalSource = new AdTypeContextSignalSource(typeExecutor, typeContext, typeNames);
        TaskExecutor deviceExecutor = backgroundExecutorProvider.get();
        DeviceInfo deviceInfo = component.deviceInfo.get();
        NetworkInfo networkInfo = component.networkInfo.get();
        DisplayInfo displayInfo = component.displayInfo.get();
        DeviceSignalSource deviceSignalSource = new DeviceSignalSource(deviceExecutor, deviceInfo, networkInfo, displayInfo);
        Context signalContext = contextSource.get();
        ExecutorSignalSource executorSignalSource = new ExecutorSignalSource(executor);
        // Indexes 0 to 22 are filled below; an index left unset would stay null. Indexes 9 and 11
        // take values straight from the parent's cachedSignals and extraSignals providers.
        SignalSource[] signalSources = new SignalSource[23];
        String formatName = SettingsSource.provideConfiguration(params).formatInfo.formatType == 3 ? "rewarded_interstitial" : "rewarded";
        SingleItemList formatNames = new SingleItemList<>(formatName);
        signalSources[0] = new AdTypeSignalSource(formatNames);
        // The extras are cast to Bundle with no null check here, unlike the configuration.
        Bundle extras = (Bundle) params.extras;
        signalSources[1] = new ExtrasSignalSource(executor, extras);
        Context deviceContext = getContext();
        signalSources[2] = new DeviceContextSignalSource(deviceContext, executor);
        ApplicationInfo signalApplicationInfo = contextSource.get().getApplicationInfo();
        Intrinsics.checkNotNull(signalApplicationInfo);
        PackageInfo signalPackageInfo = packageInfoSource.get();
        signalSources[3] = new PackageSignalSource(signalApplicationInfo, signalPackageInfo);
        RequestExtras extrasValue = this.requestExtras;
        signalSources[4] = new RequestExtrasSignalSource(extrasValue);
        AdConfiguration settingsConfiguration = (AdConfiguration) rawConfiguration;
        Intrinsics.checkNotNull(settingsConfiguration);
        SdkInfo settingsSdkInfo = (SdkInfo) appHolder.info;
        Intrinsics.checkNotNull(settingsSdkInfo);
        // Only the snapshot field of the SDK settings reaches the settings signal source, together
        // with the configuration and the SDK info.
        SettingsSnapshot snapshot = sdkSettingsProvider.get().snapshot;
        signalSources[5] = new SettingsSignalSource(executor, settingsConfiguration, settingsSdkInfo, snapshot);
        Context appContextSignal = getContext();
        signalSources[6] = new AppContextSignalSource(appContextSignal, executor);
        ListenableValue<String> webViewFuture = webViewFutureProvider.get();
        signalSources[7] = new AsyncStringSignalSource(webViewFuture, executor);
        Context sdkInfoContext = getContext();
        SdkInfo signalSdkInfo = (SdkInfo) appHolder.info;
        Intrinsics.checkNotNull(signalSdkInfo);
        signalSources[8] = new SdkInfoSignalSource(executor, sdkInfoContext, signalSdkInfo);
        signalSources[9] = cachedSignalsProvider.get();
        Context resourceContext = getContext();
        signalSources[10] = new ResourceSignalSource(resourceContext, executor);
        signalSources[11] = component.extraSignals.get();
        signalSources[12] = new BasicSignalSource(executor);
        AppStateInfo appStateInfo = component.appStateInfo.get();
        Context appStateContext = getContext();
        signalSources[13] = new AppStateSignalSource(appStateInfo, executor, appStateContext);
        signalSources[14] = new DefaultSignalSource(executor);
        BrowserSettings signalBrowserSettings = browserSettingsProvider.get();
        signalSources[15] = new BrowserSignalSource(executor, signalBrowserSettings);
        SdkSettings signalSdkSettings = sdkSettingsProvider.get();
        signalSources[16] = new SdkSettingsSignalSource(executor, signalSdkSettings);
        ScheduledExecutorService signalScheduler = scheduledExecutorProvider.get();
        String scheduledFormat = SettingsSource.provideConfiguration(params).formatInfo.formatType == 3 ? "rewarded_interstitial" : "rewarded";
        SignalStore signalStore = component.signalStore.get();
        Context scheduledContext = contextSource.get();
        AdConfiguration scheduledConfiguration = (AdConfiguration) rawConfiguration;
        Intrinsics.checkNotNull(scheduledConfiguration);
        DeviceSnapshot deviceSnapshot = deviceSnapshotProvider.get();
        // The scheduled source combines the executor, the scheduler, the format name, the parent's
        // signal store, the context, the configuration and the device snapshot.
        signalSources[17] = new ScheduledSignalSource(executor, signalScheduler, scheduledFormat, signalStore, scheduledContext, scheduledConfiguration, deviceSnapshot);
        Context systemContext = getContext();
        signalSources[18] = new SystemSignalSource(systemContext, executor);
        AdStorage storage = this.adStorage;
        signalSources[19] = new StorageSignalSource(storage);
        String firstId = idProvider.get();
        String secondId = secondaryIdProvider.get();
        // The pair reads both id providers again at this point, independent of the earlier
        // requestId read.
        signalSources[20] = new IdPairSignalSource(firstId, secondId);
        FormatSettings formatSettings = component.formatSettings.get();
        AdConfiguration formatConfiguration = (AdConfiguration) rawConfiguration;
        Intrinsics.checkNotNull(formatConfiguration);
        String formatTypeName = SettingsSource.provideConfiguration(params).formatInfo.formatType == 3 ? "rewarded_interstitial" : "rewarded";
        signalSources[21] = new FormatSettingsSignalSource(executor, formatSettings, formatConfiguration, formatTypeName);
        // Concrete counterpart of the constructor's debugPackageFactory, built from the current
        // background executor and debug settings.
        signalSources[22] = PackageInfoFactory.create(backgroundExecutorProvider.get(), debugSettingsProvider.get());
        // Six named sources followed by the 23-entry array give 29 sources, the same count as the
        // constructor's signal set; the collector receives them with the shared executor.
        FixedList signalSourceList = FixedList.of(requestSignalSource, appSignalSource, timeSignalSource, adTypeContextSignalSource, deviceSignalSource, executorSignalSource, signalSources);
        SignalCollector signalCollector = new SignalCollector(executor, signalSourceList);
        AdRequestAssembler requestAssembler = new AdRequestAssembler(requestTracer, requestSdkInfo, applicationInfo, packageName, experimentIds, packageInfo, lazyContextFuture, requestId, signalCollector);
        // The only network listener key is "Network", mapped to networkListenerFactory.
        FixedMap networkListeners = FixedMaps.of("Network", networkListenerFactory);
        // Listener order: environment listener from the current request info, then emitter,
        // reporter and signals listeners, the impression listeners, requestParams' own listeners,
        // the debug listener, and finally the app state listener.
        FixedListBuilder stateListeners = FixedList.builderWithCapacity(8);
        stateListeners.add(EnvironmentSource.createListener(requestInfoSource.get()));
        stateListeners.add((BoundListener<AdStateListener>) emitterStateListenerProvider.get());
        stateListeners.add((BoundListener<AdStateListener>) reporterStateListenerProvider.get());
        stateListeners.add((BoundListener<AdStateListener>) signalsStateListenerProvider.get());
        // Impression listeners are created from the tracker's value and the executor, and are
        // null-checked before they are merged in.
        Set impressionListeners = IllegalStateThrower.createListeners(impressionTrackerProvider.get(), executor);
        Intrinsics.checkNotNull(impressionListeners);
        stateListeners.addAll(impressionListeners);
        stateListeners.addAll(this.requestParams.stateListeners);
        DebugListener debugListener = debugListenerProvider.get();
        // The debug listener is the only one bound to the executor here; the others arrive already
        // bound from their providers.
        stateListeners.add(new BoundListener<>(debugListener, executor));
        stateListeners.add((BoundListener<AdStateListener>) appStateListenerProvider.get());
        FixedList stateListenerList = stateListeners.build();
        AdStateListeners adStateListeners = new AdStateListeners(stateListenerList);
        // The dispatcher combines the network listener map, the executor and the ordered state
        // listeners.
        NetworkStateDispatcher networkStateDispatcher = new NetworkStateDispatcher(networkListeners, executor, adStateListeners);
        AdMetrics loaderMetrics = metricsProvider.get();
        // The loader receives the request task, configuration, tracer, handlers, coordinator,
        // notifier, signals provider, network session, assembler, executor, state dispatcher and
        // metrics.
        return new AdLoader<>(requestTask, viewConfiguration, tracer, handlers, loadCoordinator, eventNotifier, signals, networkSession, requestAssembler, executor, networkStateDispatcher, loaderMetrics);
    }

    @Override
    public final RequestOptions getRequestOptions() {
        // Returns the options field of requestParams as it is.
        return requestParams.options;
    }
}
