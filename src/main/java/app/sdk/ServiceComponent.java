/*
 * Wires a dependency graph in its constructor and then hands out the finished pieces. Each
 * dependency is a factory wrapped by ScopedProvider.scoped. Each listener fan-out is a
 * SetProviderFactory built from two lists: single providers, and set providers taken mostly from
 * the parent AdRendererComponent. Construction order matters because each factory takes providers
 * built on earlier lines. A DelegateProvider breaks the one cycle: the task factories receive it
 * before the event sink exists, and the sink is bound into it at the end. getSessionInfo,
 * buildEventComponent, buildSessionComponent and getEventSink read only from providers that are
 * complete once the constructor returns.
 */
package app.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ServiceComponent extends AdComponentBase {
    /**
     * Parent component that supplies app config, single listeners and listener sets to nearly
     * every step of the constructor.
     */
    public final AdRendererComponent rendererComponent;
    /**
     * One instance, shared by LoadListenerFactory and ClientListenerFactory.
     */
    public final CancelType cancelType;
    /**
     * Built from requestModule and passed into most of the factories below, so all of them share
     * this one module.
     */
    public final SessionStoreModule sessionStore;
    public final Provider4 sessionConfigProvider;
    public final Provider4<ListenerPair<SessionListener>> sessionListenerProvider;
    public final Provider4<SessionInfo> sessionProvider;
    public final Provider4<EventScheduler> schedulerProvider;
    public final Provider4<ListenerPair<AdEventListener>> listenersProvider;
    public final DispatcherModule dispatcherHelper;
    public final DeviceInfoModule deviceInfoHelper;
    public final Provider4<RequestTracker> requestTrackerProvider;
    public final Provider4<AdLoader> adLoaderProvider;
    public final Provider4<Mediator> mediatorProvider;
    public final Provider4<TagStore> tagsProvider;
    public final Provider4<AdFlags> flagsProvider;
    public final Provider4<ListenerPair<ChannelListener>> backgroundChannelProvider;
    public final Provider4<ListenerPair<ChannelListener>> scheduledChannelProvider;
    public final Provider4<MainEmitter> mainProvider;
    public final Provider4<ListenerPair<CacheListener>> cacheProvider;
    public final Provider4<ListenerPair<CacheListener>> scheduledCacheProvider;
    public final Provider4<ListenerPair<VideoEventListener>> eventProvider;
    public final Provider4<AlarmScheduler> alarmProvider;
    public final Provider4<EventEmitter> eventEmitterProvider;
    public final Provider4<LifecycleEmitter> lifecycleProvider;
    public final Provider4<AppEventListener> appEventListenerProvider;
    public final Provider4<AppEventHandler> handlerProvider;
    public final Provider4<ListenerPair<LoadListener>> loadListenerProvider;
    public final Provider4<AdState> stateProvider;
    public final Provider4<AdClient> clientProvider;
    public final Provider4<ListenerPair<AdapterListener>> adapterProvider;
    public final Provider4<Poller> pollerProvider;
    public final RenderConfig renderConfig;
    public final Provider4<AdResult> resultProvider;
    public final Provider4<ListenerPair<AdMonitor>> monitorProvider;
    public final Provider4<Cleaner> cleanerProvider;
    public final Provider4<ListenerPair<BufferListener>> bufferProvider;
    public final Provider4<ListenerPair<EventListener2>> queueProvider;
    public final Provider4<Router> routerProvider;
    public final FileStoreModule fileStore;
    /**
     * Built directly rather than scoped, and consumed only by the event sink factory.
     */
    public final Coordinator coordinator1;
    public final Provider4<PathResolver> pathProvider;
    public final Provider4<DeviceProbes> sensorProvider;
    public final Provider4<RenderState> renderStateProvider;
    /**
     * Handed to the task, job runner, sync, adjuster and uploader factories before its target
     * exists. It is bound to the event sink provider at the end of the constructor and read back
     * by getEventSink.
     */
    public final DelegateProvider routerBuilder;
    public final Provider4<AdTask> taskProvider;
    public final Provider4<JobRunner> jobRunnerProvider;
    public final Provider4<SyncJob> syncProvider;
    public final Provider4<Adjuster> adjuster;
    public final Provider4<Uploader> uploaderProvider;

    /**
     * requestModule feeds the session store, dispatcher, device info and file store modules.
     * eventModule feeds the event module factory and renderConfig. viewModule feeds the view
     * factories and path bindings.
     */
    public ServiceComponent(AdRendererComponent adRendererComponent, RequestModule requestModule, EventModule eventModule, ViewModule viewModule) {
        rendererComponent = adRendererComponent;
        this.cancelType = new CancelType();
        this.sessionStore = new SessionStoreModule(requestModule);
        AppConfig appConfig = adRendererComponent.appConfig;
        // Session config is built first because both sessionListenerProvider and
        // loadListenerProvider take it.
        sessionConfigProvider = ScopedProvider.scoped(new SessionConfigFactory(adRendererComponent.applicationContextProvider, this.sessionStore, appConfig.sdkConfigFactory));
        sessionListenerProvider = ScopedProvider.scoped(new SessionListenerFactory(sessionConfigProvider));
        int initialSize = SetProviderFactory.initialSize;
        // One single provider, this component's session listener, plus two parent sets. Each
        // list's initial capacity equals the number of entries added to it below, a pattern
        // repeated for every listener list.
        List sessionListeners = new ArrayList(1);
        List sessionListenerSets = new ArrayList(2);
        sessionListenerSets.add(adRendererComponent.sessionListenerSet);
        sessionListenerSets.add(adRendererComponent.extraSessionListenerSet);
        sessionListeners.add(sessionListenerProvider);
        SetProviderFactory sessionListenerSetFactory = new SetProviderFactory(sessionListeners, sessionListenerSets);
        // SessionInfo is built over the combined session listener set; getSessionInfo and the
        // coordinator read it.
        this.sessionProvider = ScopedProvider.scoped(new SessionInfoFactory(sessionListenerSetFactory, 1));
        // Scheduler comes before the ad event, channel, cache, video, adapter and buffer listener
        // factories, all of which take it.
        this.schedulerProvider = ScopedProvider.scoped(SchedulerFactories.scheduler);
        this.listenersProvider = ScopedProvider.scoped(new AdEventListenerFactory(this.schedulerProvider, appConfig.executorProvider, 0));
        this.dispatcherHelper = new DispatcherModule(requestModule);
        this.deviceInfoHelper = new DeviceInfoModule(requestModule);
        // Request tracking has to exist before the ad loader, because AdLoaderFactory takes it.
        this.requestTrackerProvider = ScopedProvider.scoped(new RequestTrackerFactory(appConfig.clockProvider, appConfig.networkMonitorProvider, this.sessionStore, this.deviceInfoHelper, 1));
        EventModuleFactory eventModuleFactory = new EventModuleFactory(eventModule, 1);
        DirectExecutor directExecutor = DefaultExecutors.direct;
        // The ad loader is then wrapped by five binding objects that join the ad event, channel,
        // cache, load and buffer listener lists. Three of them also take the direct executor.
        adLoaderProvider = ScopedProvider.scoped(new AdLoaderFactory(adRendererComponent.appInfo, appConfig.executorProvider, appConfig.scheduledExecutorProvider, this.dispatcherHelper, this.sessionStore, adRendererComponent.telemetryProvider, this.requestTrackerProvider, eventModuleFactory, appConfig.flagStoreProvider, adRendererComponent.processInfoProvider, appConfig.requestConfigFactory));
        LoaderBindings loaderListenerBindings = new LoaderBindings(adLoaderProvider, directExecutor, 0);
        // Three single providers (the parent's listener, this component's scheduled listener and
        // the loader binding) plus two parent sets; the mediator is built over them.
        List adEventListeners = new ArrayList(3);
        List adEventListenerSets = new ArrayList(2);
        adEventListeners.add(adRendererComponent.adEventListener);
        adEventListenerSets.add(adRendererComponent.adEventListenerSet);
        adEventListenerSets.add(adRendererComponent.extraAdEventListenerSet);
        adEventListeners.add(this.listenersProvider);
        adEventListeners.add(loaderListenerBindings);
        SetProviderFactory adEventListenerSetFactory = new SetProviderFactory(adEventListeners, adEventListenerSets);
        mediatorProvider = ScopedProvider.scoped(new MediatorFactory(adEventListenerSetFactory));
        // Tags and flags are built once and shared by the channel, cache, monitor and queue
        // listener factories.
        this.tagsProvider = ScopedProvider.scoped(new TagStoreFactory(adRendererComponent.appInfo, appConfig.settingsProvider, appConfig.storageProvider, this.dispatcherHelper, this.sessionStore, appConfig.clockProvider));
        flagsProvider = ScopedProvider.scoped(new FlagsFactory(adRendererComponent.appInfo, appConfig.settingsProvider, this.dispatcherHelper, this.sessionStore, appConfig.clockProvider, appConfig.versionInfoProvider, adRendererComponent.appIdProvider));
        backgroundChannelProvider = ScopedProvider.scoped(new ChannelListenerFactory(this.tagsProvider, directExecutor, flagsProvider, 1));
        scheduledChannelProvider = ScopedProvider.scoped(new ScheduledChannelListenerFactory(this.schedulerProvider, rendererComponent.appConfig.executorProvider, 0));
        TrackingBindings loaderChannelBindings = new TrackingBindings(adLoaderProvider, directExecutor, 0);
        // Five single channel listeners (two from the parent, then the background, scheduled and
        // loader ones) plus two parent sets feed the main emitter.
        List channelListeners = new ArrayList(5);
        List channelListenerSets = new ArrayList(2);
        channelListeners.add(rendererComponent.channelListener);
        channelListeners.add(rendererComponent.scheduledChannelListener);
        channelListenerSets.add(rendererComponent.channelListenerSet);
        channelListenerSets.add(rendererComponent.extraChannelListenerSet);
        channelListeners.add(backgroundChannelProvider);
        channelListeners.add(scheduledChannelProvider);
        channelListeners.add(loaderChannelBindings);
        SetProviderFactory channelListenerSetFactory = new SetProviderFactory(channelListeners, channelListenerSets);
        mainProvider = ScopedProvider.scoped(new MainEmitterFactory(channelListenerSetFactory, 0));
        cacheProvider = ScopedProvider.scoped(new CacheListenerFactory(this.tagsProvider, directExecutor, flagsProvider, 1));
        scheduledCacheProvider = ScopedProvider.scoped(new ScheduledCacheListenerFactory(this.schedulerProvider, rendererComponent.appConfig.executorProvider, 0));
        eventProvider = ScopedProvider.scoped(new VideoEventListenerFactory(this.schedulerProvider, rendererComponent.appConfig.executorProvider));
        alarmProvider = ScopedProvider.scoped(AlarmFactories.alarm);
        // The alarm provider joins the video event list here and is passed again, directly, to the
        // event sink factory.
        LoaderBindings alarmBindings = new LoaderBindings(alarmProvider, directExecutor, 2);
        List videoEventListeners = new ArrayList(2);
        List videoEventListenerSets = new ArrayList(1);
        videoEventListenerSets.add(rendererComponent.videoEventListenerSet);
        videoEventListeners.add(eventProvider);
        videoEventListeners.add(alarmBindings);
        SetProviderFactory videoEventListenerSetFactory = new SetProviderFactory(videoEventListeners, videoEventListenerSets);
        // The video event set becomes the EventEmitter provider, which the cache list below
        // includes through EventBindings. Video events therefore reach the lifecycle emitter as
        // well.
        eventEmitterProvider = ScopedProvider.scoped(new LoaderBindings(videoEventListenerSetFactory, this.sessionStore, 1));
        EventBindings eventBindings = new EventBindings(eventEmitterProvider, directExecutor, 0);
        LoaderEventBindings loaderEventBindings = new LoaderEventBindings(adLoaderProvider, directExecutor, 0);
        // Six single cache listeners, among them the event emitter and ad loader bindings, plus
        // two parent sets feed the lifecycle emitter.
        List cacheListeners = new ArrayList(6);
        List cacheListenerSets = new ArrayList(2);
        cacheListeners.add(rendererComponent.cacheListener);
        cacheListeners.add(rendererComponent.scheduledCacheListener);
        cacheListenerSets.add(rendererComponent.cacheListenerSet);
        cacheListenerSets.add(rendererComponent.extraCacheListenerSet);
        cacheListeners.add(cacheProvider);
        cacheListeners.add(scheduledCacheProvider);
        cacheListeners.add(eventBindings);
        cacheListeners.add(loaderEventBindings);
        SetProviderFactory cacheListenerSetFactory = new SetProviderFactory(cacheListeners, cacheListenerSets);
        this.lifecycleProvider = ScopedProvider.scoped(new LifecycleEmitterFactory(cacheListenerSetFactory, 0));
        // The app event listener is built from the session store and the network monitor, and
        // reaches the handler through AppEventListenerBindings.
        this.appEventListenerProvider = ScopedProvider.scoped(new TrackingBindings(this.sessionStore, rendererComponent.appConfig.networkMonitorProvider, 1));
        AppEventListenerBindings appEventListenerBindings = new AppEventListenerBindings(this.appEventListenerProvider, 0);
        List appEventListeners = new ArrayList(1);
        List appEventListenerSets = new ArrayList(1);
        appEventListenerSets.add(rendererComponent.appEventListenerSet);
        appEventListeners.add(appEventListenerBindings);
        SetProviderFactory appEventListenerSetFactory = new SetProviderFactory(appEventListeners, appEventListenerSets);
        handlerProvider = ScopedProvider.scoped(new EmitterFactory(appEventListenerSetFactory, 1));
        // Uses cancelType and sessionConfigProvider, both of which must already be built.
        loadListenerProvider = ScopedProvider.scoped(new LoadListenerFactory(this.cancelType, sessionConfigProvider));
        LoaderLoadBindings loaderLoadBindings = new LoaderLoadBindings(adLoaderProvider);
        // Six single load listeners (four from the parent, the load listener and the loader
        // binding) plus three parent sets feed stateProvider. Both component builders and the
        // coordinator use stateProvider.
        List loadListeners = new ArrayList(6);
        List loadListenerSets = new ArrayList(3);
        loadListeners.add(rendererComponent.loadListener);
        loadListeners.add(rendererComponent.adapterLoadListener);
        loadListeners.add(rendererComponent.mediationLoadListener);
        loadListenerSets.add(rendererComponent.loadListenerSet);
        loadListenerSets.add(rendererComponent.clientLoadListenerSet);
        loadListenerSets.add(rendererComponent.extraLoadListenerSet);
        loadListeners.add(rendererComponent.rendererLoadListener);
        loadListeners.add(loadListenerProvider);
        loadListeners.add(loaderLoadBindings);
        SetProviderFactory loadListenerSetFactory = new SetProviderFactory(loadListeners, loadListenerSets);
        stateProvider = ScopedProvider.scoped(new StateFactory(loadListenerSetFactory, 0));
        clientProvider = ScopedProvider.scoped(new ClientFactory(mediatorProvider, 1));
        // Shares cancelType with loadListenerProvider and reads clientProvider, so the adapter
        // list depends on the mediator through the client.
        ClientListenerFactory clientListenerFactory = new ClientListenerFactory(this.cancelType, clientProvider, 1);
        adapterProvider = ScopedProvider.scoped(new AdapterListenerFactory(this.schedulerProvider, rendererComponent.appConfig.executorProvider, 0));
        List adapterListeners = new ArrayList(2);
        List adapterListenerSets = new ArrayList(1);
        adapterListenerSets.add(rendererComponent.adapterListenerSet);
        adapterListeners.add(clientListenerFactory);
        adapterListeners.add(adapterProvider);
        SetProviderFactory adapterListenerSetFactory = new SetProviderFactory(adapterListeners, adapterListenerSets);
        pollerProvider = ScopedProvider.scoped(new EmitterFactory(adapterListenerSetFactory, 0));
        // Built once from eventModule and shared by the render listener, render state, renderer,
        // task, job, sync, adjuster, uploader and event sink factories.
        renderConfig = new RenderConfig(eventModule);
        RenderListenerFactory renderListenerFactory = new RenderListenerFactory(renderConfig);
        RenderListenerPairFactory renderListenerPairFactory = new RenderListenerPairFactory(renderListenerFactory, rendererComponent.appConfig.executorProvider);
        List resultListeners = new ArrayList(1);
        List resultListenerSets = new ArrayList(1);
        resultListenerSets.add(rendererComponent.resultListenerSet);
        resultListeners.add(renderListenerPairFactory);
        SetProviderFactory resultListenerSetFactory = new SetProviderFactory(resultListeners, resultListenerSets);
        resultProvider = ScopedProvider.scoped(new ResultFactory(resultListenerSetFactory));
        monitorProvider = ScopedProvider.scoped(new MonitorListenerFactory(this.tagsProvider, flagsProvider));
        List monitorListeners = new ArrayList(1);
        // The monitor and queue lists have no set providers, so an empty list is passed in their
        // place.
        List monitorListenerSets = Collections.emptyList();
        monitorListeners.add(monitorProvider);
        SetProviderFactory monitorListenerSetFactory = new SetProviderFactory(monitorListeners, monitorListenerSets);
        cleanerProvider = ScopedProvider.scoped(new CleanerFactory(monitorListenerSetFactory, 0));
        bufferProvider = ScopedProvider.scoped(new BufferListenerFactory(this.schedulerProvider, rendererComponent.appConfig.executorProvider, 0));
        LoaderBufferBindings loaderBufferBindings = new LoaderBufferBindings(adLoaderProvider);
        List bufferListeners = new ArrayList(2);
        List bufferListenerSets = new ArrayList(1);
        bufferListenerSets.add(rendererComponent.bufferListenerSet);
        bufferListeners.add(bufferProvider);
        bufferListeners.add(loaderBufferBindings);
        SetProviderFactory bufferListenerSetFactory = new SetProviderFactory(bufferListeners, bufferListenerSets);
        // Left unscoped here; routerProvider wraps it together with the queue listener set and the
        // direct executor.
        BufferEmitterFactory bufferEmitterFactory = new BufferEmitterFactory(bufferListenerSetFactory);
        queueProvider = ScopedProvider.scoped(new QueueListenerFactory(this.tagsProvider, flagsProvider));
        List queueListeners = new ArrayList(1);
        List queueListenerSets = Collections.emptyList();
        queueListeners.add(queueProvider);
        SetProviderFactory queueListenerSetFactory = new SetProviderFactory(queueListeners, queueListenerSets);
        routerProvider = ScopedProvider.scoped(new RouterFactory(bufferEmitterFactory, queueListenerSetFactory, directExecutor, 1));
        // Built from requestModule before request params and the task, job runner and sync
        // factories, which take it.
        fileStore = new FileStoreModule(requestModule);
        RequestParamsFactory requestParamsFactory = new RequestParamsFactory(this.sessionStore, fileStore, rendererComponent.preferencesProvider, this.deviceInfoHelper);
        List paramsListeners = new ArrayList(1);
        List paramsListenerSets = new ArrayList(1);
        paramsListenerSets.add(rendererComponent.paramsListenerSet);
        paramsListeners.add(rendererComponent.paramsListener);
        SetProviderFactory paramsListenerSetFactory = new SetProviderFactory(paramsListeners, paramsListenerSets);
        ParamsEmitterFactory paramsEmitterFactory = new ParamsEmitterFactory(paramsListenerSetFactory);
        // Combines dispatcher, session store, session info, load state, params registry, request
        // params, scheduler and params emitter. It must follow stateProvider and the params
        // emitter.
        coordinator1 = new Coordinator(this.dispatcherHelper, this.sessionStore, this.sessionProvider, stateProvider, rendererComponent.paramsRegistry, requestParamsFactory, this.schedulerProvider, paramsEmitterFactory);
        ViewSizeFactory viewSizeFactory = new ViewSizeFactory(viewModule);
        ViewStateFactory viewStateFactory = new ViewStateFactory(viewModule);
        ViewTagFactory viewTagFactory = new ViewTagFactory(viewModule);
        // Takes lifecycleProvider and mainProvider, so it has to come after both emitters.
        pathProvider = ScopedProvider.scoped(new PathResolverFactory(viewSizeFactory, viewStateFactory, viewTagFactory, this.lifecycleProvider, mainProvider, rendererComponent.applicationContextProvider, this.sessionStore, rendererComponent.appConfig.networkConfig, rendererComponent.adSizeResolver));
        PathBindings pathBindings = new PathBindings(viewModule, pathProvider, 1);
        sensorProvider = ScopedProvider.scoped(new DeviceProbesFactory(this.sessionStore, 1));
        ViewMeasureFactory viewMeasureFactory = new ViewMeasureFactory(viewModule, 1);
        LayoutFactory layoutFactory = new LayoutFactory();
        RenderStateFactory renderStateFactory = new RenderStateFactory(renderConfig);
        // Shared by the renderer factory and the event sink factory, so both see one render state
        // provider.
        renderStateProvider = ScopedProvider.scoped(new StateFactory(renderStateFactory, 1));
        RendererFactory rendererFactory = new RendererFactory(rendererComponent.deviceProperties, rendererComponent.adSizeResolver, sensorProvider, renderConfig, viewMeasureFactory, layoutFactory, rendererComponent.appConfig.executorProvider, renderStateProvider);
        // Created empty so that the five factories below can hold it before the event sink, which
        // depends on them, is built.
        routerBuilder = new DelegateProvider<>();
        taskProvider = ScopedProvider.scoped(new AdTaskFactory(fileStore, routerBuilder, renderConfig));
        jobRunnerProvider = ScopedProvider.scoped(new JobRunnerFactory(fileStore, routerBuilder, renderConfig));
        syncProvider = ScopedProvider.scoped(new SyncJobFactory(fileStore, routerBuilder, renderConfig));
        adjuster = ScopedProvider.scoped(new AdjusterFactory(routerBuilder, renderConfig, 1));
        uploaderProvider = ScopedProvider.scoped(new UploaderFactory(rendererComponent.appInfo, renderConfig, rendererFactory, routerBuilder, 0));
        AdInfoFactory adInfoFactory = new AdInfoFactory(rendererComponent.appInfo, rendererComponent.adSizeResolver);
        // The event sink takes the task, job runner, sync, adjuster and uploader providers, which
        // hold routerBuilder. Binding routerBuilder to the sink afterwards closes the cycle
        // without any factory needing the sink at construction.
        Provider4 eventSinkProvider = ScopedProvider.scoped(new EventSinkFactory(coordinator1, rendererComponent.appConfig.executorProvider, renderConfig, pathBindings, rendererFactory, sensorProvider, rendererComponent.renderContext, taskProvider, jobRunnerProvider, syncProvider, adjuster, uploaderProvider, adInfoFactory, rendererComponent.appConfig.flagStoreProvider, rendererComponent.appConfig.networkConfig, rendererComponent.appInfo, renderStateProvider, alarmProvider, rendererComponent.appConfig.signalCollectorProvider));
        // The delegate may be bound only once.
        DelegateProvider delegateProvider = routerBuilder;
        if (delegateProvider.delegate != null) {
            throw new IllegalStateException();
        }
        delegateProvider.delegate = eventSinkProvider;
    }

    /**
     * Reads the provider built over the combined session listener set.
     */
    public final SessionInfo getSessionInfo() {
        return this.sessionProvider.get();
    }

    /**
     * Passes nine values: the main and lifecycle emitters, mediator, load state, the parent's
     * banner set, poller, result, cleaner and router, each fetched at call time.
     */
    public final EventComponent buildEventComponent() {
        return new EventComponent(this.mainProvider.get(), this.lifecycleProvider.get(), this.mediatorProvider.get(), this.stateProvider.get(), rendererComponent.bannerProviderSet.get(), this.pollerProvider.get(), this.resultProvider.get(), this.cleanerProvider.get(), this.routerProvider.get());
    }

    /**
     * Same nine values in the same order as buildEventComponent, wrapped in a SessionComponent
     * instead.
     */
    public final SessionComponent buildSessionComponent() {
        return new SessionComponent(this.mainProvider.get(), this.lifecycleProvider.get(), this.mediatorProvider.get(), this.stateProvider.get(), rendererComponent.bannerProviderSet.get(), this.pollerProvider.get(), this.resultProvider.get(), this.cleanerProvider.get(), this.routerProvider.get());
    }

    /**
     * Reads through routerBuilder, which the constructor bound to the event sink provider, and
     * casts the result to EventSink.
     */
    public final EventSink getEventSink() {
        return (EventSink) this.routerBuilder.get();
    }
}
