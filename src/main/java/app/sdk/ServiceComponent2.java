/*
 * Wires the per-request object graph for one ad request. The constructor builds, in dependency
 * order, a chain of factories wrapped by ScopedProvider.wrap, feeding them the request data,
 * device info, settings and the parent component's shared providers, then groups listener
 * providers into sets through ListBuilder. getRecorder, getConfigHolder and getAdRequester each
 * call get() on one stored provider, while createSession pulls several providers plus parent state
 * and assembles a Session. All graph state sits in final fields assigned once in the constructor.
 */
package app.sdk;
import java.util.Objects;
import coil.disk.DiskCache;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public final class ServiceComponent2 extends ServiceComponentBase {
    /**
     * Source of every shared dependency read through parent.globalConfig, parent.platformContext
     * and the parent's listener sources and collections. createSession also reads its
     * platformInfo, eventBuilder, defaultAdListener and applicationContext.
     */
    public final AppOpenAdComponent2 parent;
    /**
     * Created new for each instance and handed to both cacheListenerProvider and
     * CacheStateFactory, so those two bindings see the same ComponentCache object.
     */
    public final ComponentCache cache;
    /**
     * Kept for createSession, which reads clientContext, clientRequest, the request id and the
     * request info from it. The constructor also wraps it in RequestFactory, RequestInfoFactory
     * and RequestSourceFactory.
     */
    public final RequestData requestData;
    /**
     * Passed straight to the device recorder, monitor, state, context, click and executor binding
     * factories. createSession reads clientHolder and settingsHolder from it.
     */
    public final DeviceInfo deviceInfo;
    /**
     * Only its format value is read, in createSession.
     */
    public final Settings settings;
    /**
     * New for each instance; ProfileStoreFactory is its only consumer here.
     */
    public final EventBus eventBus;
    /**
     * One RequestFactory over requestData that is passed to most factories below, so they all read
     * the same request.
     */
    public final RequestFactory requestFactory;
    public final Provider4 connectionProvider;
    public final Provider4<BoundListener<AdEventListener>> adProvider;
    public final Provider4<TimeSnapshot> timeProvider;
    public final Provider4<JSONObject> configProvider;
    public final Provider4<SessionConfig> sessionProvider;
    public final Provider4<Store> storeProvider;
    public final Provider4<DiskCache> diskCacheProvider;
    public final Provider4<ResponseHandler> sdkProvider;
    public final Provider4<Set<BoundListener<AdEventListener>>> listenerProvider;
    public final Provider4<AdEventListenerSet> screenProvider;
    /**
     * Built from OnePolicy.INSTANCE. The same provider feeds the fetcher, scheduled ad, video,
     * scheduled click, scheduled state and click source bindings, and createSession reads it again
     * as the session's ClickCounter.
     */
    public final Provider4<ClickCounter> schedulerProvider;
    public final Provider4<BoundListener<FetchListener>> viewProvider;
    public final Provider4<AppState> appStateProvider;
    public final Provider4<AdLoader> adLoaderProvider;
    /**
     * Unlike most fields, it is not passed through ScopedProvider.wrap. It is added as one entry
     * of the fetch listener list.
     */
    public final DelegatingFactory adLoaderListeners;
    public final Provider4<AdRenderer> adRendererProvider;
    public final Provider4<ContentRenderer> contentRendererProvider;
    public final Provider4<BoundListener<AdListener>> rendererAdListenerProvider;
    public final Provider4<BoundListener<AdListener>> scheduledAdListenerProvider;
    public final Provider4<BoundListener<VideoListener>> videoListenerProvider;
    public final Provider4<VideoListenerSet> videoListenerSetProvider;
    public final Provider4<Set<BoundListener<AdListener>>> responseAdListenersProvider;
    /**
     * Combined ad listener bindings, returned by getRecorder and used as the input of
     * recorderSchedulerProvider.
     */
    public final Provider4<SpoolCollection> eventRecorder;
    public final Provider4<RecorderScheduler> recorderSchedulerProvider;
    public final Provider4<ConsentMonitor> consentMonitorProvider;
    public final Provider4<FetchListenerSet> fetchListenerSetProvider;
    public final Provider4<BoundListener<ClickListener>> rendererClickListenerProvider;
    public final Provider4<BoundListener<ClickListener>> scheduledClickListenerProvider;
    public final Provider4<ClickListenerSet> clickListenerSetProvider;
    public final Provider4<ErrorListener> errorListenerProvider;
    public final Provider4<ErrorListenerSet> errorListenerSetProvider;
    public final Provider4<BoundListener<SessionListener>> cacheListenerProvider;
    public final Provider4<StateMonitor> stateMonitorProvider;
    public final Provider4<SessionInfo> eventTracker;
    public final Provider4<FetchState> fetchStateProvider;
    public final Provider4<BoundListener<StateListener>> stateListenerProvider;
    public final Provider4<StateListenerSet> stateListenerSetProvider;
    public final Provider4<ViewListenerSet> viewListenerSetProvider;
    public final Provider4<BoundListener<ViewListener>> viewListenerProvider;
    public final Provider4<RendererViewSet> rendererViewSetProvider;
    public final Provider4<BoundListener<ClickSource>> clickSourceProvider;
    public final Provider4<BoundListener<ClickHandler>> clickHandlerProvider;
    public final Provider4<ClickHandlerSet> clickHandlerSetProvider;
    public final Provider4<Set<BoundListener<ContextListener>>> contextListenerProvider;
    public final Provider4<ContextListenerSet> contextListenerSetProvider;
    public final Provider4<DeviceProfile> deviceProfileProvider;
    public final Provider4<ProfileStore> profileStoreProvider;
    public final Provider4<RecorderListenerSet> recorderListenerSetProvider;
    public final Provider4<AdRequester> adRequesterProvider;
    public final Provider4<StatusTracker> statusTrackerProvider;
    public final Provider4<StatusListenerSet> statusListenerSetProvider;
    /**
     * Built from the state and status listener sets and returned by getConfigHolder.
     */
    public final Provider4<ConfigHolder> configHolder;

    /**
     * Builds every binding in one pass. Keep this order when adding or moving a binding: each
     * factory receives providers assigned on earlier lines, so no line can be moved above the
     * fields it reads. The int arguments passed to several factories are forwarded unchanged.
     */
    public ServiceComponent2(
            AppOpenAdComponent2 parent, RequestData requestData, DeviceInfo deviceInfo, Settings settings) {
        this.cache = new ComponentCache();
        this.parent = parent;
        this.requestData = requestData;
        this.deviceInfo = deviceInfo;
        this.settings = settings;
        this.eventBus = new EventBus();
        this.requestFactory = new RequestFactory(requestData);
        // First provider in the chain. adProvider and cacheListenerProvider both take it, so it
        // has to exist before either of them.
        this.connectionProvider =
                ScopedProvider.wrap(
                        new ConnectionFactory(
                                this.parent.applicationContext,
                                this.requestFactory,
                                this.parent.globalConfig.contextConfig));
        this.adProvider = ScopedProvider.wrap(new SessionBuilder(this.connectionProvider));
        this.timeProvider =
                ScopedProvider.wrap(new TimeFactory(this.parent.globalConfig.wrapperFactory, 0));
        this.configProvider = ScopedProvider.wrap(new ConfigFactory(this.requestFactory));
        // Reads configProvider, so configProvider is assigned first. storeProvider and
        // diskCacheProvider then take this provider in turn.
        this.sessionProvider =
                ScopedProvider.wrap(
                        new ProviderFactory2(
                                this.requestFactory,
                                this.parent.globalConfig.featureGate,
                                this.configProvider,
                                ExecutorFactory.READ_EXECUTOR,
                                0));
        this.storeProvider =
                ScopedProvider.wrap(new ContextAwareFactory(this.parent.platformContext, sessionProvider));
        this.diskCacheProvider =
                ScopedProvider.wrap(
                        new CookieFactory(
                                sessionProvider,
                                timeProvider,
                                Policies.TIMER_POLICY,
                                0));
        // Combines the time, store and disk cache providers with the parent's executor and retry
        // policy. listenerProvider, responseAdListenersProvider, contextListenerProvider and
        // adRequesterProvider reuse it.
        this.sdkProvider =
                ScopedProvider.wrap(
                        new ResponseFactory(
                                this.timeProvider,
                                this.storeProvider,
                                this.parent.globalConfig.executor,
                                this.diskCacheProvider,
                                this.parent.globalConfig.retryPolicy));
        // listenerProvider and contextListenerProvider are built from the same two inputs,
        // sdkProvider and configProvider, but through different factories.
        this.listenerProvider =
                ScopedProvider.wrap(
                        new DataFactory(
                                this.sdkProvider,
                                this.configProvider));

        // ListBuilder takes two lists. The first holds providers of single bindings such as
        // adProvider; the second holds providers like listenerProvider whose value is a Set. The
        // initial capacities match what gets added: one single provider and three set providers.
        ArrayList adEventProviders = new ArrayList<>(1);
        ArrayList adEventCollections = new ArrayList<>(3);
        adEventCollections.add(this.parent.rendererHelper);
        adEventCollections.add(this.parent.sdkConfig);
        adEventProviders.add(this.adProvider);
        adEventCollections.add(this.listenerProvider);
        // The resulting AdEventListenerSet is read by createSession and by statusTrackerProvider.
        this.screenProvider =
                ScopedProvider.wrap(
                        new DelegatingSupplier2(
                                new ListBuilder<>(adEventProviders, adEventCollections),
                                1));
        this.schedulerProvider = ScopedProvider.wrap(OnePolicy.INSTANCE);
        this.viewProvider =
                ScopedProvider.wrap(
                        new FetcherFactory(
                                this.schedulerProvider,
                                this.parent.globalConfig.executor,
                                0));

        // Both small factories only wrap requestData. requestInfoFactory is shared by the loader,
        // renderer and content renderer factories; requestSourceFactory is used only by
        // appStateProvider.
        RequestInfoFactory requestInfoFactory = new RequestInfoFactory(requestData);
        RequestSourceFactory requestSourceFactory = new RequestSourceFactory(requestData);
        this.appStateProvider =
                ScopedProvider.wrap(
                        new MetaFactory(
                                this.parent.globalConfig.analyticsTracker,
                                this.parent.globalConfig.errorReporter,
                                this.requestFactory,
                                requestSourceFactory,
                                1));
        DeviceInfoFactory deviceInfoFactory = new DeviceInfoFactory(deviceInfo);
        // Central loader binding. The fetch, ad, click, session and click source lists each reuse
        // this same provider through their own binding factories.
        this.adLoaderProvider =
                ScopedProvider.wrap(
                        new AdLoaderFactory(
                                this.parent.platformContext,
                                this.parent.globalConfig.executor,
                                this.parent.globalConfig.scheduler,
                                requestInfoFactory,
                                this.requestFactory,
                                this.parent.timeService,
                                this.appStateProvider,
                                deviceInfoFactory,
                                this.parent.globalConfig.backgroundWorker,
                                this.parent.prefsStore,
                                this.parent.globalConfig.localeProvider));
        this.adLoaderListeners =
                new DelegatingFactory(this.adLoaderProvider, SharedFactories.DEFAULT, 0);
        // adRendererProvider and contentRendererProvider are passed as a pair to the ad listener,
        // click listener, view listener and click handler factories.
        this.adRendererProvider =
                ScopedProvider.wrap(
                        new AdRendererFactory(
                                this.parent.platformContext,
                                this.parent.globalConfig.platformConfig,
                                this.parent.globalConfig.consentStore,
                                requestInfoFactory,
                                this.requestFactory,
                                this.parent.globalConfig.analyticsTracker));
        this.contentRendererProvider =
                ScopedProvider.wrap(
                        new ContentRendererFactory(
                                this.parent.platformContext,
                                this.parent.globalConfig.platformConfig,
                                requestInfoFactory,
                                this.requestFactory,
                                this.parent.globalConfig.analyticsTracker,
                                this.parent.globalConfig.sessionProvider,
                                this.parent.identifier));
        this.rendererAdListenerProvider =
                ScopedProvider.wrap(
                        new AdListenerFactory(
                                this.adRendererProvider,
                                SharedFactories.DEFAULT,
                                this.contentRendererProvider,
                                1));
        this.scheduledAdListenerProvider =
                ScopedProvider.wrap(
                        new ScheduledAdListenerFactory(
                                this.schedulerProvider,
                                this.parent.globalConfig.executor,
                                0));
        this.videoListenerProvider =
                ScopedProvider.wrap(
                        new ExecutorListenerFactory(
                                this.schedulerProvider,
                                this.parent.globalConfig.executor));

        // Each of the two video lists gets exactly one entry: the video listener binding, and the
        // parent's video listener source as a set provider.
        ArrayList videoProviders = new ArrayList<>(1);
        ArrayList videoCollections = new ArrayList<>(1);
        videoCollections.add(this.parent.videoListenerSource);
        videoProviders.add(this.videoListenerProvider);
        this.videoListenerSetProvider =
                ScopedProvider.wrap(
                        new DelegatingFactory(
                                new ListBuilder<>(videoProviders, videoCollections),
                                this.requestFactory,
                                1));
        // These two binding factories are not wrapped; they go straight into the ad listener list
        // below.
        VideoListenerBindingFactory videoListenerBinding =
                new VideoListenerBindingFactory(this.videoListenerSetProvider, SharedFactories.DEFAULT, 0);
        AdLoaderBindingFactory adLoaderBinding =
                new AdLoaderBindingFactory(this.adLoaderProvider, SharedFactories.DEFAULT, 0);
        this.responseAdListenersProvider =
                ScopedProvider.wrap(new ResponseListenerFactory(this.sdkProvider, this.configProvider));

        // The adds to the two lists are interleaved, but each list keeps its own order. The six
        // single providers run: parent source, parent provider, renderer, scheduled, video
        // binding, loader binding. The three set providers run: parent collection, parent group,
        // response listeners.
        ArrayList adProviders = new ArrayList<>(6);
        ArrayList adCollections = new ArrayList<>(3);
        adProviders.add(this.parent.adListenerSource);
        adProviders.add(this.parent.adListenerProvider);
        adCollections.add(this.parent.adListenerCollection);
        adCollections.add(this.parent.adListenerGroup);
        adProviders.add(this.rendererAdListenerProvider);
        adProviders.add(this.scheduledAdListenerProvider);
        adProviders.add(videoListenerBinding);
        adProviders.add(adLoaderBinding);
        adCollections.add(this.responseAdListenersProvider);
        this.eventRecorder =
                ScopedProvider.wrap(
                        new SpoolCollectionFactory(new ListBuilder<>(adProviders, adCollections), 0));
        // Wraps eventRecorder with the request and the parent scheduler. deviceRecorder,
        // recorderBinding and contextClick below all read this same provider.
        this.recorderSchedulerProvider =
                ScopedProvider.wrap(
                        new RecorderSchedulerFactory(
                                this.eventRecorder,
                                this.requestFactory,
                                this.parent.globalConfig.scheduler));
        DeviceRecorderFactory deviceRecorder =
                new DeviceRecorderFactory(deviceInfo, this.recorderSchedulerProvider, 1);
        PlatformMonitorFactory platformMonitor =
                new PlatformMonitorFactory(this.parent.platformContext, this.parent.monitorConfig);
        DeviceMonitorFactory deviceMonitor = new DeviceMonitorFactory(deviceInfo);
        // The consent monitor combines a platform monitor, a device monitor, the platform context
        // and the global consent signal. Its binding then becomes the last single provider of the
        // fetch list.
        this.consentMonitorProvider =
                ScopedProvider.wrap(
                        new ConsentMonitorFactory(
                                platformMonitor,
                                this.parent.platformContext,
                                this.parent.globalConfig.consentSignal,
                                deviceMonitor,
                                AuxiliaryFactories.DEFAULT));
        ConsentMonitorBindingFactory consentMonitorBinding =
                new ConsentMonitorBindingFactory(this.consentMonitorProvider);

        // Four single providers (parent source, fetcher, loader listeners, consent binding) and
        // three set providers (parent collection, parent group, device recorder), matching the
        // initial capacities.
        ArrayList fetchProviders = new ArrayList<>(4);
        ArrayList fetchCollections = new ArrayList<>(3);
        fetchProviders.add(this.parent.fetchListenerSource);
        fetchCollections.add(this.parent.fetchListenerCollection);
        fetchCollections.add(this.parent.fetchListenerGroup);
        fetchProviders.add(this.viewProvider);
        fetchProviders.add(this.adLoaderListeners);
        fetchCollections.add(deviceRecorder);
        fetchProviders.add(consentMonitorBinding);
        // fetchStateProvider and adRequesterProvider both read this set, so it is built before
        // them.
        this.fetchListenerSetProvider =
                ScopedProvider.wrap(
                        new FetchListenerSetFactory(new ListBuilder<>(fetchProviders, fetchCollections)));
        this.rendererClickListenerProvider =
                ScopedProvider.wrap(
                        new ClickListenerFactory(
                                this.adRendererProvider,
                                SharedFactories.DEFAULT,
                                this.contentRendererProvider,
                                1));
        this.scheduledClickListenerProvider =
                ScopedProvider.wrap(
                        new ExecutorBindingFactory(
                                this.schedulerProvider,
                                this.parent.globalConfig.executor,
                                0));
        ListenerBindingFactory adLoaderClickBinding =
                new ListenerBindingFactory(this.adLoaderProvider, SharedFactories.DEFAULT, 0);

        // Five single providers and two parent collections. The order mirrors the ad list: parent
        // entries first, then renderer, scheduled and loader click bindings.
        ArrayList clickProviders = new ArrayList<>(5);
        ArrayList clickCollections = new ArrayList<>(2);
        clickProviders.add(this.parent.clickListenerSource);
        clickProviders.add(this.parent.clickListenerProvider);
        clickCollections.add(this.parent.clickListenerCollection);
        clickCollections.add(this.parent.clickListenerGroup);
        clickProviders.add(this.rendererClickListenerProvider);
        clickProviders.add(this.scheduledClickListenerProvider);
        clickProviders.add(adLoaderClickBinding);
        this.clickListenerSetProvider =
                ScopedProvider.wrap(
                        new ClickListenerSetFactory(new ListBuilder<>(clickProviders, clickCollections), 0));
        // Binds the request to the parent error reporter; the error set below holds only this
        // binding plus the parent's error collection.
        this.errorListenerProvider =
                ScopedProvider.wrap(
                        new ListenerBindingFactory(
                                this.requestFactory,
                                this.parent.globalConfig.errorReporter,
                                1));
        ErrorListenerBindingFactory errorListenerBinding =
                new ErrorListenerBindingFactory(this.errorListenerProvider, 0);

        ArrayList errorProviders = new ArrayList<>(1);
        ArrayList errorCollections = new ArrayList<>(1);
        errorCollections.add(this.parent.errorListenerCollection);
        errorProviders.add(errorListenerBinding);
        this.errorListenerSetProvider =
                ScopedProvider.wrap(
                        new CompositeListenerFactory(new ListBuilder<>(errorProviders, errorCollections), 1));
        this.cacheListenerProvider =
                ScopedProvider.wrap(new CacheListenerFactory(this.cache, this.connectionProvider));
        AdLoaderStateFactory adLoaderState = new AdLoaderStateFactory(this.adLoaderProvider);
        DeviceStateFactory deviceState = new DeviceStateFactory(deviceInfo);
        this.stateMonitorProvider =
                ScopedProvider.wrap(
                        new StateMonitorFactory(
                                this.parent.platformContext,
                                deviceState,
                                this.requestFactory,
                                this.parent.globalConfig.featureGate,
                                AuxiliaryFactories.DEFAULT,
                                0));
        StateMonitorBindingFactory stateMonitorBinding =
                new StateMonitorBindingFactory(this.stateMonitorProvider);
        // Not wrapped; it becomes the last single provider in the session list.
        DeviceContextFactory deviceContext =
                new DeviceContextFactory(
                        deviceInfo,
                        this.parent.applicationContext,
                        this.parent.globalConfig.featureGate,
                        this.requestFactory,
                        this.parent.monitorConfig);

        // Eight single providers: the parent's first, second, third and fourth session listeners,
        // then the cache, loader state, state monitor and device context bindings. Three set
        // providers come from the parent.
        ArrayList sessionProviders = new ArrayList<>(8);
        ArrayList sessionCollections = new ArrayList<>(3);
        sessionProviders.add(this.parent.firstSessionListener);
        sessionProviders.add(this.parent.secondSessionListener);
        sessionProviders.add(this.parent.thirdSessionListener);
        sessionCollections.add(this.parent.sessionListenerCollection);
        sessionCollections.add(this.parent.sessionStateFactory);
        sessionCollections.add(this.parent.sessionListenerGroup);
        sessionProviders.add(this.parent.fourthSessionListener);
        sessionProviders.add(this.cacheListenerProvider);
        sessionProviders.add(adLoaderState);
        sessionProviders.add(stateMonitorBinding);
        sessionProviders.add(deviceContext);
        // The SessionInfo this yields is read in createSession.
        this.eventTracker =
                ScopedProvider.wrap(
                        new SessionInfoFactory(new ListBuilder<>(sessionProviders, sessionCollections), 0));
        this.fetchStateProvider =
                ScopedProvider.wrap(new FetchStateFactory(this.fetchListenerSetProvider, 1));
        // Shares the ComponentCache with cacheListenerProvider and reads the fetch state built
        // from the fetch listener set.
        CacheStateFactory cacheState = new CacheStateFactory(this.cache, this.fetchStateProvider, 1);
        this.stateListenerProvider =
                ScopedProvider.wrap(
                        new ScheduledStateFactory(
                                this.schedulerProvider,
                                this.parent.globalConfig.executor,
                                0));
        MixedBindingFactory deviceStateMonitor =
                new MixedBindingFactory(deviceInfo, this.stateMonitorProvider);

        // Three single providers (cache state, scheduled state, device state monitor) and the
        // parent's one state collection.
        ArrayList stateProviders = new ArrayList<>(3);
        ArrayList stateCollections = new ArrayList<>(1);
        stateCollections.add(this.parent.stateListenerCollection);
        stateProviders.add(cacheState);
        stateProviders.add(this.stateListenerProvider);
        stateProviders.add(deviceStateMonitor);
        this.stateListenerSetProvider =
                ScopedProvider.wrap(
                        new CompositeListenerFactory(new ListBuilder<>(stateProviders, stateCollections), 0));

        // Collections.emptyList is immutable, so adding a single view provider here would throw
        // UnsupportedOperationException. Switch to an ArrayList first. The same holds for the
        // other emptyList uses below.
        List viewProviders = Collections.emptyList();
        ArrayList viewCollections = new ArrayList<>(1);
        viewCollections.add(this.parent.viewListenerSource);
        this.viewListenerSetProvider =
                ScopedProvider.wrap(
                        new ViewListenerSetFactory(new ListBuilder<>(viewProviders, viewCollections)));
        this.viewListenerProvider =
                ScopedProvider.wrap(
                        new RendererViewListenerFactory(this.adRendererProvider, this.contentRendererProvider));
        ExecutorBindingFactory recorderBinding =
                new ExecutorBindingFactory(deviceInfo, this.recorderSchedulerProvider);

        // One renderer view listener and one recorder binding over deviceInfo and
        // recorderSchedulerProvider.
        ArrayList rendererViewProviders = new ArrayList<>(1);
        ArrayList rendererViewCollections = new ArrayList<>(1);
        rendererViewProviders.add(this.viewListenerProvider);
        rendererViewCollections.add(recorderBinding);
        this.rendererViewSetProvider =
                ScopedProvider.wrap(
                        new RendererViewSetFactory(
                                new ListBuilder<>(rendererViewProviders, rendererViewCollections), 0));
        this.clickSourceProvider =
                ScopedProvider.wrap(
                        new MixedBindingFactory(
                                this.schedulerProvider,
                                this.parent.globalConfig.executor,
                                0));
        AdLoaderClickFactory adLoaderClick = new AdLoaderClickFactory(this.adLoaderProvider);
        ContextClickFactory contextClick = new ContextClickFactory(deviceInfo, this.recorderSchedulerProvider);

        // Two single providers (the scheduled click source and the loader click) and two set
        // providers (the parent collection and the context click). The resulting
        // ClickHandlerFactory is not wrapped and becomes the first argument of the click handler
        // set.
        ArrayList clickSourceProviders = new ArrayList<>(2);
        ArrayList clickSourceCollections = new ArrayList<>(2);
        clickSourceCollections.add(this.parent.clickSourceCollection);
        clickSourceProviders.add(this.clickSourceProvider);
        clickSourceProviders.add(adLoaderClick);
        clickSourceCollections.add(contextClick);
        ClickHandlerFactory clickHandlerFactory =
                new ClickHandlerFactory(new ListBuilder<>(clickSourceProviders, clickSourceCollections));
        this.clickHandlerProvider =
                ScopedProvider.wrap(
                        new RendererClickFactory(this.adRendererProvider, this.contentRendererProvider));

        ArrayList clickHandlerProviders = new ArrayList<>(1);
        List clickHandlerCollections = Collections.emptyList();
        clickHandlerProviders.add(this.clickHandlerProvider);
        // Combines the click sources built above with the renderer click handler; the handler list
        // has no set providers.
        this.clickHandlerSetProvider =
                ScopedProvider.wrap(
                        new BindingSetFactory(
                                clickHandlerFactory,
                                new ListBuilder<>(clickHandlerProviders, clickHandlerCollections),
                                SharedFactories.DEFAULT,
                                1));
        this.contextListenerProvider =
                ScopedProvider.wrap(
                        new BindingSetFactory(
                                this.sdkProvider,
                                SharedFactories.DEFAULT,
                                this.configProvider,
                                0));

        // No single context providers; both entries are set providers, the parent's source and
        // contextListenerProvider.
        List contextProviders = Collections.emptyList();
        ArrayList contextCollections = new ArrayList<>(2);
        contextCollections.add(this.parent.contextListenerSource);
        contextCollections.add(this.contextListenerProvider);
        this.contextListenerSetProvider =
                ScopedProvider.wrap(
                        new ContextListenerFactory(
                                this.parent.applicationContext,
                                new ListBuilder<>(contextProviders, contextCollections),
                                this.requestFactory,
                                0));
        this.deviceProfileProvider =
                ScopedProvider.wrap(
                        new DeviceProfileFactory(
                                this.parent.applicationContext,
                                this.parent.globalConfig.featureGate,
                                this.requestFactory,
                                this.parent.globalConfig.signalConfig));
        // The profile store needs this instance's eventBus, the application context and the device
        // profile, so deviceProfileProvider is built just before it.
        this.profileStoreProvider =
                ScopedProvider.wrap(
                        new ProfileStoreFactory(
                                this.eventBus,
                                this.parent.applicationContext,
                                this.deviceProfileProvider));
        ExecutorListenerFactory deviceExecutorListener =
                new ExecutorListenerFactory(deviceInfo, this.parent.globalConfig.executor);

        // One executor listener over deviceInfo and the parent's recorder listener collection.
        ArrayList recorderProviders = new ArrayList<>(1);
        ArrayList recorderCollections = new ArrayList<>(1);
        recorderCollections.add(this.parent.recorderListenerCollection);
        recorderProviders.add(deviceExecutorListener);
        this.recorderListenerSetProvider =
                ScopedProvider.wrap(
                        new RecorderListenerFactory(new ListBuilder<>(recorderProviders, recorderCollections)));
        // Last large consumer: it needs the click, fetch, state, context and recorder listener
        // sets plus the sdk, profile store and device profile providers, so it is built after all
        // of them. getAdRequester returns its value.
        this.adRequesterProvider =
                ScopedProvider.wrap(
                        new AdRequesterFactory(
                                this.clickListenerSetProvider,
                                this.fetchListenerSetProvider,
                                this.parent.requestQueue,
                                this.stateListenerSetProvider,
                                this.parent.eventStore,
                                this.parent.globalConfig.executor,
                                this.contextListenerSetProvider,
                                this.sdkProvider,
                                this.profileStoreProvider,
                                this.deviceProfileProvider,
                                this.parent.globalConfig.backgroundWorker,
                                this.recorderListenerSetProvider,
                                this.parent.globalConfig.analyticsTracker,
                                this.parent.globalConfig.errorReporter,
                                this.parent.globalConfig.consentStore,
                                this.parent.globalConfig.sessionProvider));
        // Reads screenProvider, the same AdEventListenerSet provider that createSession uses.
        this.statusTrackerProvider = ScopedProvider.wrap(new StatusFactory(this.screenProvider, 0));
        StatusListenerFactory statusListener = new StatusListenerFactory(this.statusTrackerProvider, 1);

        // The status set has only one set provider, the status listener over
        // statusTrackerProvider, and no single providers.
        List statusProviders = Collections.emptyList();
        ArrayList statusCollections = new ArrayList<>(1);
        statusCollections.add(statusListener);
        this.statusListenerSetProvider =
                ScopedProvider.wrap(
                        new StatusListenerSetFactory(new ListBuilder<>(statusProviders, statusCollections), 0));
        this.configHolder =
                ScopedProvider.wrap(
                        new ConfigHolderFactory(this.stateListenerSetProvider, this.statusListenerSetProvider));
    }

    /**
     * Calls get() on eventRecorder each time it is invoked and returns the combined ad listener
     * bindings.
     */
    @Override
    public final SpoolCollection getRecorder() {
        return eventRecorder.get();
    }

    /**
     * Assembles a Session from the request data, several graph providers and parent state.
     * Objects.requireNonNull throws NullPointerException when the request data lacks a client
     * context or client request, or the device info lacks a settings holder; clientHolder is
     * passed on without a check. Steps run in the order written, so a failing get() stops the
     * build before later providers are read.
     */
    @Override
    public final Session createSession() {
        RequestData requestData = this.requestData;
        ClientContext clientContext = (ClientContext) requestData.clientContext;
        Objects.requireNonNull(clientContext);
        ClientRequest clientRequest = (ClientRequest) requestData.clientRequest;
        Objects.requireNonNull(clientRequest);
        AdEventListenerSet adEventListeners = screenProvider.get();
        SessionInfo sessionInfo = eventTracker.get();
        AppOpenAdComponent2 parent = this.parent;
        PlatformEnvironment environment = parent.platformInfo.environment;
        ClientRequest describedRequest = (ClientRequest) requestData.clientRequest;
        Objects.requireNonNull(describedRequest);
        String requestId = requestData.getRequestId();
        MessageHolder message = parent.eventBuilder.get();
        RequestInfo requestInfo = requestData.getRequestInfo();
        // The descriptor combines the client request with the request id, a message taken from
        // parent.eventBuilder, and the request info.
        RequestDescriptor descriptor = new RequestDescriptor(describedRequest, requestId, message, requestInfo);
        ClickCounter clickCounter = this.schedulerProvider.get();
        // The snapshot holds the parent's platform listeners followed by the parent's default ad
        // listener bound to Defaults.DIRECT. Both are added before build(), and the registry wraps
        // the built snapshot.
        ListenerSnapshotBuilder listenersBuilder = ListenerSnapshot.builder(2);
        listenersBuilder.addAll(parent.platformInfo.listeners);
        DefaultAdListener defaultListener = parent.defaultAdListener.get();
        DefaultExecutor directExecutor = Defaults.DIRECT;
        Objects.requireNonNull(directExecutor);
        listenersBuilder.add(new BoundListener<>(defaultListener, directExecutor));
        ListenerSnapshot listeners = listenersBuilder.build();
        ListenerRegistry registry = new ListenerRegistry(listeners);
        SessionParameters parameters =
                new SessionParameters(
                        clientContext,
                        clientRequest,
                        adEventListeners,
                        sessionInfo,
                        environment,
                        descriptor,
                        clickCounter,
                        registry);
        Context context = parent.applicationContext.get();
        DeviceInfo deviceInfo = this.deviceInfo;
        ClientHolder clientHolder = (ClientHolder) deviceInfo.clientHolder;
        // format comes from the Settings passed to the constructor.
        int format = settings.format;
        GlobalConfig globalConfig = parent.globalConfig;
        ConsentStore consentStore = globalConfig.consentStore.get();
        ClientContext consentClientContext = (ClientContext) requestData.clientContext;
        Objects.requireNonNull(consentClientContext);
        SessionProvider sessionSource = globalConfig.sessionProvider.get();
        // Pairs the parent's consent store and session provider with the request's client context,
        // which is checked for null again here.
        ConsentContext consentContext = new ConsentContext(consentStore, consentClientContext, sessionSource);
        SettingsHolder settingsHolder = (SettingsHolder) deviceInfo.settingsHolder;
        Objects.requireNonNull(settingsHolder);
        return new Session(parameters, context, clientHolder, format, consentContext, settingsHolder);
    }

    @Override
    public final ConfigHolder getConfigHolder() {
        return configHolder.get();
    }

    public final AdRequester getAdRequester() {
        return adRequesterProvider.get();
    }
}
