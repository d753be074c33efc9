/*
 * Wires a per-banner object graph. The constructor turns the parent bannerComponent's environment,
 * the hostContext and the viewBinder into factory-backed providers, most of them wrapped by
 * ScopedProvider.scoped, and pairs listener sources into ValueHolder3 values of single-listener
 * and listener-set providers. Statements follow dependency order, because later factories receive
 * earlier provider fields, and one presenter–renderer cycle is closed through the scopedHolder
 * delegate. The public methods call get() on these providers to return listener collections or to
 * assemble SessionComponent, EventBundle, EventSnapshot and LifecycleBundle. adEventListeners()
 * builds a new keyed entry list on each call, and sessionComponent, eventBundle and eventSnapshot
 * all call it.
 */
package mdi.sdk;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

public final class ServiceGraph extends BaseComponent {
    /**
     * Parent component. The constructor and the accessors read the clock, contextProvider,
     * environment, settings, app info and every default, extra and module-level listener provider
     * from it instead of building their own.
     */
    public final BannerComponent bannerComponent;
    /**
     * A new hub is created for each graph. It goes both to adEventListenerProvider's
     * ChannelListenerFactory and to the BridgeListenerFactory in the video listener set, so those
     * two share this one instance.
     */
    public final ChannelHub channels;
    public final ViewBinder2 viewBinder;
    public final HostContext hostContext;
    /**
     * Created for each graph and passed only to SignalCacheFactory.
     */
    public final Registry registry;
    /**
     * Built from hostContext and passed to most host-aware factories here: load handler, cookies,
     * events, attribution, rewarded monitor, reporting, tracking, gate, settings, lifecycle and
     * signals. All of them therefore receive the same wrapper object.
     */
    public final HostWrapper hostWrapper;
    public final Provider4 loadHandlerProvider;
    public final Provider4<Keyed<LoadListener>> loadListenerProvider;
    public final Provider4<NetworkWrapper> wrapperProvider;
    public final Provider4<JSONObject> cookieProvider;
    public final Provider4<EventLogger> eventProvider;
    public final Provider4<ContextAwareDispatcher> contextAwareProvider;
    public final Provider4<ConsentState> consentProvider;
    public final Provider4<ListenerRegistry> listenerRegistryProvider;
    public final Provider4<Set<Keyed<LoadListener>>> loadListenerSetProvider;
    /**
     * Wraps viewBinder. BinderEventSource, the gate factory and the presenter factory all receive
     * this one holder.
     */
    public final BinderHolder holder;
    public final Provider4<LoadListeners> loadListenersProvider;
    public final Provider4<SharedTracker> trackerProvider;
    public final Provider4<Keyed<PrefetchListener>> prefetchListenerProvider;
    public final HostInfo hostInfo;
    public final HostBridge hostBridge;
    public final Provider4<AttributionClient> attributionProvider;
    public final BinderInfo binderInfo;
    public final Provider4<RewardedMonitor> rewardedProvider;
    public final Provider4<PrefetchListeners> prefetchListenersProvider;
    public final Provider4<ReportingClient> reportingProvider;
    public final Provider4<TrackingClient> trackingProvider;
    public final Provider4<Keyed<RequestListener>> requestListenerProvider;
    public final Provider4<Keyed<RequestListener>> taskRequestListenerProvider;
    public final Provider4<RequestListeners> requestListenersProvider;
    public final Provider4<RequestGate> gateProvider;
    public final Provider4<Keyed<ImpressionListener>> impressionListenerProvider;
    public final Provider4<Keyed<ImpressionListener>> taskImpressionListenerProvider;
    public final Provider4<Keyed<SessionEventListener>> sessionEventListenerProvider;
    public final Provider4<SessionTracker> sessionTrackerProvider;
    public final Provider4<Set<Keyed<ImpressionListener>>> impressionListenerSetProvider;
    public final Provider4<ImpressionListeners> impressionListenersProvider;
    public final Provider4<ReferrerSource> referrerProvider;
    public final Provider4<ReferrerInfo> referrerInfoProvider;
    public final Provider4<Keyed<ClickListener>> clickListenerProvider;
    public final Provider4<ClickListeners> clickListenersProvider;
    public final Provider4<CombinedListener> combinedListenerProvider;
    public final Provider4<Keyed<AdEventListener>> adEventListenerProvider;
    public final Provider4<PrefetchBridge> prefetchBridgeProvider;
    public final Provider4<Keyed<VideoListener>> videoListenerProvider;
    public final Provider4<VideoListeners> videoListenersProvider;
    public final Provider4<AppEventListeners> appEventListenersProvider;
    public final Provider4<Keyed<MetadataListener>> metadataListenerProvider;
    public final Provider4<MetadataListeners> metadataListenersProvider;
    public final Provider4<Keyed<PaidEventListener>> paidEventListenerProvider;
    public final Provider4<Keyed<OverlayListener>> overlayListenerProvider;
    public final Provider4<OverlayListeners> overlayListenersProvider;
    /**
     * Given a delegate once, in the constructor, after the RendererFactory exists. The
     * PresenterFactory receives the holder before that point. sessionComponent wraps it lazily, so
     * it relies on the constructor having finished.
     */
    public final DelegateProvider scopedHolder;
    public final Provider4<PublisherDelegate> publisherDelegateProvider;
    public final Provider4<Set<Keyed<ShutdownListener>>> shutdownListenersProvider;
    public final Provider4<LifecycleManager> lifecycleManagerProvider;
    public final Provider4<SignalSource> signalSourceProvider;
    public final Provider4<SignalCache> signalCacheProvider;
    public final Provider4<StorageListeners> storageListenersProvider;
    public final Provider4<RequestCoordinator> requestCoordinatorProvider;

    /**
     * Statement order matters. Each provider field is assigned before any later factory receives
     * it, so moving a line above the lines it depends on would pass an unassigned field into that
     * factory.
     */
    public ServiceGraph(BannerComponent bannerComponent, HostContext hostContext, ViewBinder2 viewBinder) {
        this.bannerComponent = bannerComponent;
        this.channels = new ChannelHub();
        this.viewBinder = viewBinder;
        this.hostContext = hostContext;
        this.registry = new Registry();
        this.hostWrapper = new HostWrapper(hostContext);
        Provider4<Context> contextProvider1 = bannerComponent.contextProvider;
        Environment environment = bannerComponent.environment;
        EnvConfig envConfig = environment.envConfig;
        // The same load-handler provider feeds loadListenerProvider on the next line and, much
        // later, adEventListenerProvider.
        this.loadHandlerProvider = ScopedProvider.scoped(new LoadHandlerFactory(contextProvider1, this.hostWrapper, envConfig));
        this.loadListenerProvider = ScopedProvider.scoped(new LoadListenerFactory(this.loadHandlerProvider));
        Provider4<NetworkMonitor> networkMonitor = environment.networkMonitorProvider;
        // Network-state wrapper consumed by consentProvider and listenerRegistryProvider.
        this.wrapperProvider = ScopedProvider.scoped(new StateFactory(networkMonitor, 0));
        // Cookie JSON provider reused by the event logger, both registry-backed listener sets
        // (load and impression) and the shutdown listener source.
        this.cookieProvider = ScopedProvider.scoped(new CookieFactory(this.hostWrapper));
        IdentifierStore identifierStore = environment.identifierStore;
        AdFormatProvider adFormat1 = AdFormatProviders.standard;
        this.eventProvider = ScopedProvider.scoped(new EventLoggerFactory(this.hostWrapper, identifierStore, this.cookieProvider, adFormat1, 0));
        // Combines the parent clock with the event logger; listenerRegistryProvider then consumes
        // it.
        this.contextAwareProvider = ScopedProvider.scoped(new ContextAwareDispatcherFactory(bannerComponent.clock, this.eventProvider));
        Spec spec1 = Specs.consent;
        // Consent state is derived from the event logger and the network wrapper, so both must
        // already be assigned.
        this.consentProvider = ScopedProvider.scoped(new ConsentStateFactory(this.eventProvider, this.wrapperProvider, spec1, 0));
        Provider4<Executor> executor1 = environment.executor;
        Provider4<BackgroundHandler> backgroundHandler = environment.backgroundHandlerProvider;
        // The listener registry gathers network state, the dispatcher, the executor, consent and
        // the background handler. It is later reused by the load and impression set providers, the
        // shutdown listeners, the request coordinator and lifecycleBundle().
        this.listenerRegistryProvider = ScopedProvider.scoped(new ListenerRegistryFactory(this.wrapperProvider, this.contextAwareProvider, executor1, this.consentProvider, backgroundHandler));
        // One callback executor instance goes to every reporting, monitor, session and
        // multi-source listener factory in this constructor.
        CallbackExecutor callbackExecutor = CallbackExecutors.direct;
        this.loadListenerSetProvider = ScopedProvider.scoped(new RegistryLoadListenersFactory(this.listenerRegistryProvider, this.cookieProvider));
        // Created before the load listener chain because BinderEventSource, and later the gate and
        // presenter factories, need it.
        this.holder = new BinderHolder(viewBinder);
        BinderEventSource binderEventSource = new BinderEventSource(this.holder);
        BinderLoadListenerFactory binderLoadListener = new BinderLoadListenerFactory(binderEventSource);
        int defaultSize = ValueHolder3.defaultSize;

        // Each ValueHolder3 pairs a list of providers of single Keyed listeners (first) with a
        // list of providers of listener sets (second), as the field types of loadListenerProvider
        // and loadListenerSetProvider show. Initial capacities match the adds: two single sources
        // and three set sources.
        ArrayList<Provider4> listA = new ArrayList<>(2);
        ArrayList<Provider4> listB = new ArrayList<>(3);
        DefaultLoadListenersProvider defaultLoadListeners = this.bannerComponent.defaultLoadListeners;
        listB.add(defaultLoadListeners);
        ExtraLoadListenersProvider extraLoadListeners = this.bannerComponent.extraLoadListeners;
        listB.add(extraLoadListeners);
        // Adds alternate between the two lists, but only the order within each list counts. listA
        // ends as loadListenerProvider then binderLoadListener, and listB as default, extra, then
        // the registry-backed set.
        listA.add(this.loadListenerProvider);
        listB.add(this.loadListenerSetProvider);
        listA.add(binderLoadListener);
        ValueHolder3 loadListenerSet = new ValueHolder3<>(listA, listB);
        this.loadListenersProvider = ScopedProvider.scoped(new LoadListenerSetFactory(loadListenerSet, 1));
        // One shared tracker provider feeds the prefetch, request, impression, session, click,
        // video and paid-event listener factories and the loader.
        this.trackerProvider = ScopedProvider.scoped(SharedTrackerFactory.instance);
        Provider4<Executor> executor2 = this.bannerComponent.environment.executor;
        this.prefetchListenerProvider = ScopedProvider.scoped(new ListenerBindingFactory(this.trackerProvider, executor2, 0));
        // hostInfo and hostBridge both wrap hostContext. They are kept as fields because several
        // later factories receive them.
        this.hostInfo = new HostInfo(hostContext);
        this.hostBridge = new HostBridge(hostContext);
        Provider4<RequestSender> requestSender1 = this.bannerComponent.environment.requestSenderProvider;
        Provider4<ResponseParser> responseParser1 = this.bannerComponent.environment.responseParserProvider;
        // The attribution client needs the request sender, response parser, host wrapper and host
        // bridge. Its only consumer here is the rewarded monitor.
        this.attributionProvider = ScopedProvider.scoped(new AttributionFactory(requestSender1, responseParser1, this.hostWrapper, this.hostBridge, 1));
        this.binderInfo = new BinderInfo(viewBinder);
        Clock clock1 = this.bannerComponent.clock;
        Provider4<Executor> executor3 = this.bannerComponent.environment.executor;
        Provider4<ScheduledExecutorService> scheduler1 = this.bannerComponent.environment.scheduler;
        Provider4<ViewPool> viewPool1 = this.bannerComponent.viewPoolProvider;
        Provider4<CacheStore> cacheStore1 = this.bannerComponent.environment.cacheStoreProvider;
        Provider4<PolicyStore> policyStore1 = this.bannerComponent.policyStoreProvider;
        AppState appState1 = this.bannerComponent.environment.appState;
        // The rewarded monitor is built from many environment and parent providers. It is then
        // adapted into the prefetch, request, impression, paid-event and ad-event listener chains,
        // and it is also added directly in adEventListeners().
        this.rewardedProvider = ScopedProvider.scoped(new RewardedMonitorFactory(clock1, executor3, scheduler1, this.hostInfo, this.hostWrapper, viewPool1, this.attributionProvider, this.binderInfo, cacheStore1, policyStore1, appState1));
        // This adapter is not wrapped with ScopedProvider.scoped; it only goes into the prefetch
        // list below.
        MonitorAdapterFactory monitorPrefetchListener = new MonitorAdapterFactory(this.rewardedProvider, callbackExecutor, 0);

        // Capacities again match the adds: listC receives three single prefetch listeners
        // (default, tracker-backed, monitor), and listD receives the default and extra sets.
        ArrayList<Provider4> listC = new ArrayList<>(3);
        ArrayList<Provider4> listD = new ArrayList<>(2);
        DefaultPrefetchListenerProvider defaultPrefetchListener = this.bannerComponent.defaultPrefetchListener;
        listC.add(defaultPrefetchListener);
        DefaultPrefetchListenersProvider defaultPrefetchListeners = this.bannerComponent.defaultPrefetchListeners;
        listD.add(defaultPrefetchListeners);
        RequestListenerSetFactory extraPrefetchListeners = this.bannerComponent.extraPrefetchListeners;
        listD.add(extraPrefetchListeners);
        listC.add(this.prefetchListenerProvider);
        listC.add(monitorPrefetchListener);
        ValueHolder3 prefetchListenerSet = new ValueHolder3<>(listC, listD);
        this.prefetchListenersProvider = ScopedProvider.scoped(new PrefetchListenerSetFactory(prefetchListenerSet));

        Clock clock2 = this.bannerComponent.clock;
        Provider4<TimerSource> timer1 = this.bannerComponent.environment.timerProvider;
        Provider4<EventReporter> eventReporter1 = this.bannerComponent.environment.eventReporterProvider;
        Provider4<RequestSender> requestSender2 = this.bannerComponent.environment.requestSenderProvider;
        // The reporting and tracking clients are built side by side from the clock, timer, host
        // info and request sender. The request, impression, metadata and overlay listener
        // factories each take both.
        this.reportingProvider = ScopedProvider.scoped(new ReportingClientFactory(clock2, timer1, eventReporter1, this.hostInfo, this.hostWrapper, requestSender2));
        Clock clock3 = this.bannerComponent.clock;
        Provider4<TimerSource> timer2 = this.bannerComponent.environment.timerProvider;
        Provider4<RequestSender> requestSender3 = this.bannerComponent.environment.requestSenderProvider;
        Provider4<LogSink> logSink1 = this.bannerComponent.environment.logSinkProvider;
        Provider4<String> identifier1 = this.bannerComponent.identifierProvider;
        this.trackingProvider = ScopedProvider.scoped(new TrackingClientFactory(clock3, timer2, this.hostInfo, this.hostWrapper, requestSender3, logSink1, identifier1));
        this.requestListenerProvider = ScopedProvider.scoped(new ReportingRequestListenerFactory(this.reportingProvider, callbackExecutor, this.trackingProvider, 1));
        Provider4<Executor> executor4 = this.bannerComponent.environment.executor;
        this.taskRequestListenerProvider = ScopedProvider.scoped(new TrackerRequestListenerFactory(this.trackerProvider, executor4, 0));
        MonitorFactory monitorRequestListener = new MonitorFactory(this.rewardedProvider, callbackExecutor, 0);

        // listE receives five single request listeners (default, extra, reporting, tracker,
        // monitor), and listF receives the two parent sets, matching capacities 5 and 2.
        ArrayList<Provider4> listE = new ArrayList<>(5);
        ArrayList<Provider4> listF = new ArrayList<>(2);
        DefaultRequestListenerProvider defaultRequestListener = this.bannerComponent.defaultRequestListener;
        listE.add(defaultRequestListener);
        Provider4<Keyed<RequestListener>> extraRequestListener = this.bannerComponent.extraRequestListener;
        listE.add(extraRequestListener);
        DefaultRequestListenersProvider defaultRequestListeners = this.bannerComponent.defaultRequestListeners;
        listF.add(defaultRequestListeners);
        ExtraRequestListenersProvider extraRequestListeners = this.bannerComponent.extraRequestListeners;
        listF.add(extraRequestListeners);
        listE.add(this.requestListenerProvider);
        listE.add(this.taskRequestListenerProvider);
        listE.add(monitorRequestListener);
        ValueHolder3 requestListenerSet = new ValueHolder3<>(listE, listF);
        this.requestListenersProvider = ScopedProvider.scoped(new RequestListenerSetFactory(requestListenerSet, 0));
        Clock clock4 = this.bannerComponent.clock;
        IdentifierStore identifierStore2 = this.bannerComponent.environment.identifierStore;
        // The gate combines the clock, the binder holder, the host wrapper and the identifier
        // store. It is used by the impression listener chain, by the ad-event gate listener and by
        // adEventListeners().
        this.gateProvider = ScopedProvider.scoped(new GateFactory(clock4, this.holder, this.hostWrapper, identifierStore2));
        GateListenerFactory gateImpressionListener = new GateListenerFactory(viewBinder, this.gateProvider, 0);
        this.impressionListenerProvider = ScopedProvider.scoped(new ReportingImpressionListenerFactory(this.reportingProvider, callbackExecutor, this.trackingProvider, 1));
        Provider4<Executor> executor5 = this.bannerComponent.environment.executor;
        this.taskImpressionListenerProvider = ScopedProvider.scoped(new TrackerImpressionListenerFactory(this.trackerProvider, executor5, 0));
        Provider4<Executor> executor6 = this.bannerComponent.environment.executor;
        this.sessionEventListenerProvider = ScopedProvider.scoped(new TrackerSessionListenerFactory(this.trackerProvider, executor6));

        // The session tracker's sources are one tracker-backed session listener and the parent's
        // default session listener set.
        ArrayList<Provider4> listG = new ArrayList<>(1);
        ArrayList<Provider4> listH = new ArrayList<>(1);
        DefaultSessionListenersProvider defaultSessionListeners = this.bannerComponent.defaultSessionListeners;
        listH.add(defaultSessionListeners);
        listG.add(this.sessionEventListenerProvider);
        ValueHolder3 sessionListenerSet = new ValueHolder3<>(listG, listH);
        // The same MonitorAdapterFactory class as the prefetch adapter is given other arguments
        // here: a listener pair and the host wrapper. The resulting session tracker feeds both the
        // impression and click chains.
        this.sessionTrackerProvider = ScopedProvider.scoped(new MonitorAdapterFactory(sessionListenerSet, this.hostWrapper, 1));
        SessionImpressionListenerFactory sessionImpressionListener = new SessionImpressionListenerFactory(this.sessionTrackerProvider, callbackExecutor, 0);
        MonitorImpressionListenerFactory monitorImpressionListener = new MonitorImpressionListenerFactory(this.rewardedProvider, callbackExecutor, 0);
        this.impressionListenerSetProvider = ScopedProvider.scoped(new RegistryImpressionListenersFactory(this.listenerRegistryProvider, this.cookieProvider));

        // listI receives seven single impression sources (default, extra, gate, reporting,
        // tracker, session, monitor), and listJ receives three sets (default, extra,
        // registry-backed), matching capacities 7 and 3.
        ArrayList<Provider4> listI = new ArrayList<>(7);
        ArrayList<Provider4> listJ = new ArrayList<>(3);
        DefaultImpressionListenerProvider defaultImpressionListener = this.bannerComponent.defaultImpressionListener;
        listI.add(defaultImpressionListener);
        Provider4<Keyed<ImpressionListener>> extraImpressionListener = this.bannerComponent.extraImpressionListener;
        listI.add(extraImpressionListener);
        DefaultImpressionListenersProvider defaultImpressionListeners = this.bannerComponent.defaultImpressionListeners;
        listJ.add(defaultImpressionListeners);
        ExtraImpressionListenersProvider extraImpressionListeners = this.bannerComponent.extraImpressionListeners;
        listJ.add(extraImpressionListeners);
        listI.add(gateImpressionListener);
        listI.add(this.impressionListenerProvider);
        listI.add(this.taskImpressionListenerProvider);
        listI.add(sessionImpressionListener);
        listI.add(monitorImpressionListener);
        listJ.add(this.impressionListenerSetProvider);
        ValueHolder3 impressionListenerSet = new ValueHolder3<>(listI, listJ);
        this.impressionListenersProvider = ScopedProvider.scoped(new ImpressionListenerSetFactory(impressionListenerSet, 0));
        Provider4<ResponseParser> responseParser2 = this.bannerComponent.environment.responseParserProvider;
        // MonitorFactory, also used for the request monitor, is reused here with the host wrapper
        // and response parser to build the referrer source.
        this.referrerProvider = ScopedProvider.scoped(new MonitorFactory(this.hostWrapper, responseParser2, 1));
        ReferrerListenerFactory referrerListener = new ReferrerListenerFactory(this.referrerProvider, 0);

        ArrayList<Provider4> listK = new ArrayList<>(1);
        ArrayList<Provider4> listL = new ArrayList<>(1);
        DefaultReferrerSourcesProvider defaultReferrerSources = this.bannerComponent.defaultReferrerSources;
        listL.add(defaultReferrerSources);
        listK.add(referrerListener);
        ValueHolder3 referrerSet = new ValueHolder3<>(listK, listL);
        // referrerInfoProvider is consumed by the presenter factory, sessionComponent() and
        // lifecycleBundle().
        this.referrerInfoProvider = ScopedProvider.scoped(new ReferrerSetFactory(referrerSet, 1));
        Provider4<Executor> executor7 = this.bannerComponent.environment.executor;
        this.clickListenerProvider = ScopedProvider.scoped(new TrackerClickListenerFactory(this.trackerProvider, executor7, 1));
        SessionClickListenerFactory sessionClickListener = new SessionClickListenerFactory(this.sessionTrackerProvider);

        ArrayList<Provider4> listM = new ArrayList<>(2);
        ArrayList<Provider4> listN = new ArrayList<>(1);
        StateFactory defaultClickListeners = this.bannerComponent.defaultClickListeners;
        listN.add(defaultClickListeners);
        listM.add(this.clickListenerProvider);
        listM.add(sessionClickListener);
        ValueHolder3 clickListenerSet = new ValueHolder3<>(listM, listN);
        // Click listeners come from the tracker-backed and session-backed singles plus the
        // parent's default set.
        this.clickListenersProvider = ScopedProvider.scoped(new ClickListenerSetFactory(clickListenerSet, 0));
        // Merges the impression and click listener collections. The result feeds the ad-event
        // combined listeners, the shutdown bridge and the shared-target entry in
        // adEventListeners().
        this.combinedListenerProvider = ScopedProvider.scoped(new CombinedListenerFactory(this.hostWrapper, this.impressionListenersProvider, this.clickListenersProvider, 0));
        this.adEventListenerProvider = ScopedProvider.scoped(new ChannelListenerFactory(this.channels, this.loadHandlerProvider));
        this.prefetchBridgeProvider = ScopedProvider.scoped(new PrefetchBridgeFactory(this.prefetchListenersProvider, 1));
        // The same BridgeListenerFactory class is used later with viewBinder and the combined
        // listener for shutdown. Here it links the channel hub to the prefetch bridge.
        BridgeListenerFactory bridgeVideoListener = new BridgeListenerFactory(this.channels, this.prefetchBridgeProvider, 1);
        Provider4<Executor> executor8 = this.bannerComponent.environment.executor;
        this.videoListenerProvider = ScopedProvider.scoped(new VideoListenerFactory(this.trackerProvider, executor8, 0));

        ArrayList<Provider4> listO = new ArrayList<>(2);
        ArrayList<Provider4> listP = new ArrayList<>(1);
        DefaultVideoListenersProvider defaultVideoListeners = this.bannerComponent.defaultVideoListeners;
        listP.add(defaultVideoListeners);
        listO.add(bridgeVideoListener);
        listO.add(this.videoListenerProvider);
        ValueHolder3 videoListenerSet = new ValueHolder3<>(listO, listP);
        // ReferrerSetFactory, also used for referrer info, is reused with a different trailing
        // argument to build the video listener collection.
        this.videoListenersProvider = ScopedProvider.scoped(new ReferrerSetFactory(videoListenerSet, 0));
        // App events have no single-listener sources, so the first list is empty and only the
        // parent's default set contributes.
        List listQ = Collections.emptyList();
        ArrayList<Provider4> listR = new ArrayList<>(1);
        DefaultAppEventListenersProvider defaultAppEventListeners = this.bannerComponent.defaultAppEventListeners;
        listR.add(defaultAppEventListeners);
        ValueHolder3 appEventListenerSet = new ValueHolder3<>(listQ, listR);
        this.appEventListenersProvider = ScopedProvider.scoped(new AppEventListenerSetFactory(appEventListenerSet));
        this.metadataListenerProvider = ScopedProvider.scoped(new MetadataListenerFactory(this.reportingProvider, this.trackingProvider));

        // Metadata is the reverse case: one single listener and an empty set list.
        ArrayList<Provider4> listS = new ArrayList<>(1);
        List listT = Collections.emptyList();
        listS.add(this.metadataListenerProvider);
        ValueHolder3 metadataListenerSet = new ValueHolder3<>(listS, listT);
        this.metadataListenersProvider = ScopedProvider.scoped(new MetadataListenerSetFactory(metadataListenerSet, 0));
        Provider4<Executor> executor9 = this.bannerComponent.environment.executor;
        this.paidEventListenerProvider = ScopedProvider.scoped(new TrackerPaidEventListenerFactory(this.trackerProvider, executor9, 0));
        MonitorPaidEventListenerFactory monitorPaidEventListener = new MonitorPaidEventListenerFactory(this.rewardedProvider);

        ArrayList<Provider4> listU = new ArrayList<>(2);
        ArrayList<Provider4> listV = new ArrayList<>(1);
        DefaultPaidEventListenersProvider defaultPaidEventListeners = this.bannerComponent.defaultPaidEventListeners;
        listV.add(defaultPaidEventListeners);
        listU.add(this.paidEventListenerProvider);
        listU.add(monitorPaidEventListener);
        ValueHolder3 paidEventListenerValues = new ValueHolder3<>(listU, listV);
        // The paid-event set factory is not scoped or stored. Its only use is as one input to
        // overlayListenersProvider below.
        PaidEventListenerSetFactory paidEventListenerSet = new PaidEventListenerSetFactory(paidEventListenerValues);
        this.overlayListenerProvider = ScopedProvider.scoped(new OverlayListenerFactory(this.reportingProvider, this.trackingProvider));

        ArrayList<Provider4> listW = new ArrayList<>(1);
        List listX = Collections.emptyList();
        listW.add(this.overlayListenerProvider);
        ValueHolder3 overlayListenerSet = new ValueHolder3<>(listW, listX);
        // The overlay collection merges the paid-event pair and the overlay pair through a
        // MultiSourceFactory. The shutdown source later uses the same class with other arguments.
        this.overlayListenersProvider = ScopedProvider.scoped(new MultiSourceFactory(paidEventListenerSet, overlayListenerSet, callbackExecutor, 1));
        CombinedAdEventListenersFactory combinedAdEventListeners = new CombinedAdEventListenersFactory(viewBinder, this.combinedListenerProvider, 0);
        VideoListenerFactory gateAdEventListener = new VideoListenerFactory(viewBinder, this.gateProvider);
        ContextAdEventListenerFactory contextAdEventListener = new ContextAdEventListenerFactory(
                this.bannerComponent.contextProvider,
                this.bannerComponent.environment.identifierStore,
                this.hostWrapper,
                this.bannerComponent.appInfo
        );
        MonitorAdEventListenerFactory monitorAdEventListener = new MonitorAdEventListenerFactory(this.rewardedProvider);
        // Sized for eight single add calls and four addAll calls. Each source added here takes the
        // same slot that adEventListeners() fills at runtime, so a new source should be placed in
        // both.
        SetBuilder adEventSetBuilder = new SetBuilder(8, 4);
        adEventSetBuilder.add(this.bannerComponent.primaryAdEventListener);
        adEventSetBuilder.add(this.bannerComponent.secondaryAdEventListener);
        adEventSetBuilder.add(this.bannerComponent.tertiaryAdEventListener);
        adEventSetBuilder.addAll(this.bannerComponent.coreAdEventListeners);
        adEventSetBuilder.addAll(this.bannerComponent.sharedAdEventListeners);
        adEventSetBuilder.addAll(this.bannerComponent.customAdEventListeners);
        adEventSetBuilder.add(this.bannerComponent.extraAdEventListener);
        adEventSetBuilder.addAll(combinedAdEventListeners);
        adEventSetBuilder.add(gateAdEventListener);
        adEventSetBuilder.add(contextAdEventListener);
        adEventSetBuilder.add(this.adEventListenerProvider);
        adEventSetBuilder.add(monitorAdEventListener);
        ValueHolder3 adEventListenerSet = adEventSetBuilder.build();
        // Binds the assembled ad-event set to viewBinder; the loader below is its only consumer.
        ListenerBindingFactory listenerBinding = new ListenerBindingFactory(viewBinder, adEventListenerSet);
        HostStateHelper hostState = new HostStateHelper(hostContext);
        Provider4<SettingsStore> settings = this.bannerComponent.settingsProvider;
        // Settings depend on host state, the parent settings store, the host wrapper and the host
        // bridge. Only the loader uses them.
        SettingsFactory settingsFactory = new SettingsFactory(this.hostWrapper, hostState, settings, this.hostBridge);

        ArrayList<Provider4> listY = new ArrayList<>(1);
        ArrayList<Provider4> listZ = new ArrayList<>(1);
        DefaultAdapterListenersProvider defaultAdapterListeners = this.bannerComponent.defaultAdapterListeners;
        listZ.add(defaultAdapterListeners);
        DefaultAdapterListenerProvider defaultAdapterListener = this.bannerComponent.defaultAdapterListener;
        listY.add(defaultAdapterListener);
        ValueHolder3 adapterListenerSet = new ValueHolder3<>(listY, listZ);
        AdapterListenerSetFactory adapterListeners = new AdapterListenerSetFactory(adapterListenerSet);
        ListenerConfig listenerConfig = this.bannerComponent.listenerConfig;
        // The loader pulls together load listeners, the ad-event binding, listener config,
        // settings, the tracker and adapter listeners. The presenter is its only consumer.
        LoaderFactory loader = new LoaderFactory(
                this.hostInfo,
                this.hostWrapper,
                this.loadListenersProvider,
                listenerBinding,
                listenerConfig,
                settingsFactory,
                this.trackerProvider,
                adapterListeners
        );
        BinderViewFactory binderView = new BinderViewFactory(viewBinder);
        BinderConfigFactory binderConfig = new BinderConfigFactory(viewBinder);
        // Breaks the dependency cycle between the presenter and the renderer.
        this.scopedHolder = new DelegateProvider<>();

        // The presenter receives scopedHolder while its delegate is still unset, because the
        // renderer it eventually reaches is built only after the presenter.
        PresenterFactory presenter = new PresenterFactory(
                loader,
                this.bannerComponent.contextProvider,
                binderView,
                this.binderInfo,
                this.holder,
                binderConfig,
                this.bannerComponent.renderSettings,
                this.referrerInfoProvider,
                this.scopedHolder,
                this.bannerComponent.environment.executor
        );
        PresenterProviderFactory presenterProvider = new PresenterProviderFactory(presenter);
        // The renderer depends on the presenter through presenterProvider, which is what makes the
        // cycle.
        RendererFactory renderer = new RendererFactory(
                this.bannerComponent.contextProvider,
                this.bannerComponent.viewFactory,
                this.bannerComponent.appInfo,
                presenterProvider
        );
        // The holder must still be empty; a second assignment throws IllegalStateException.
        if (this.scopedHolder.delegate != null) {
            throw new IllegalStateException();
        }
        // Closes the cycle. From here on, scopedHolder yields the renderer to the presenter and to
        // sessionComponent's lazy value.
        this.scopedHolder.delegate = renderer;

        // Shutdown bridge over viewBinder and the combined impression/click listener; it joins the
        // shutdown set list.
        BridgeListenerFactory combinedShutdownListener = new BridgeListenerFactory(viewBinder, this.combinedListenerProvider, 0);
        Clock clock5 = this.bannerComponent.clock;
        AppInfo appInfo = this.bannerComponent.appInfo;
        PublisherFactory publisher = new PublisherFactory(clock5, appInfo);
        // The publisher delegate is built from the clock and app info. It is reached only through
        // the publisher shutdown listener.
        this.publisherDelegateProvider = ScopedProvider.scoped(new PublisherDelegateFactory(publisher, 0));
        PublisherShutdownListenerFactory publisherShutdownListener = new PublisherShutdownListenerFactory(this.publisherDelegateProvider);
        // The registry-backed shutdown source uses the listener registry, the callback executor
        // and the cookie provider.
        this.shutdownListenersProvider = ScopedProvider.scoped(new MultiSourceFactory(this.listenerRegistryProvider, callbackExecutor, this.cookieProvider, 0));

        // Shutdown has one single listener (publisher) and three set sources (parent default,
        // combined bridge, registry-backed).
        ArrayList<Provider4> listAa = new ArrayList<>(1);
        ArrayList<Provider4> listAb = new ArrayList<>(3);
        ImpressionListenerSetFactory defaultShutdownListeners = this.bannerComponent.defaultShutdownListeners;
        listAb.add(defaultShutdownListeners);
        listAb.add(combinedShutdownListener);
        listAa.add(publisherShutdownListener);
        listAb.add(this.shutdownListenersProvider);
        ValueHolder3 shutdownListenerSet = new ValueHolder3<>(listAa, listAb);
        Provider4<Context> context = this.bannerComponent.contextProvider;
        // The lifecycle manager receives the context, the shutdown listener pair and the host
        // wrapper. It is exposed through lifecycleManager() and lifecycleBundle() and passed to
        // the request coordinator.
        this.lifecycleManagerProvider = ScopedProvider.scoped(
                new LifecycleManagerFactory(context, shutdownListenerSet, this.hostWrapper, 0)
        );
        // The signal source takes the context, the identifier store, the host wrapper and the
        // environment's signal factory. The signal cache and the request coordinator both take it.
        SignalSourceFactory signalSourceFactory = new SignalSourceFactory(
                this.bannerComponent.contextProvider,
                this.bannerComponent.environment.identifierStore,
                this.hostWrapper,
                this.bannerComponent.environment.signalFactory
        );
        this.signalSourceProvider = ScopedProvider.scoped(signalSourceFactory);
        // The signal cache is the only user of registry, which links the graph's registry to its
        // signal source.
        SignalCacheFactory signalCacheFactory = new SignalCacheFactory(this.registry, this.bannerComponent.contextProvider, this.signalSourceProvider);
        this.signalCacheProvider = ScopedProvider.scoped(signalCacheFactory);
        // Storage listeners come from one viewBinder-based listener built with the parent's
        // storage config, plus the parent's default set.
        StorageListenerFactory storageListener = new StorageListenerFactory(viewBinder, this.bannerComponent.storageConfig);

        ArrayList<Provider4> listAc = new ArrayList<>(1);
        ArrayList<Provider4> listAd = new ArrayList<>(1);
        DefaultStorageListenersProvider defaultStorageListeners = this.bannerComponent.defaultStorageListeners;
        listAd.add(defaultStorageListeners);
        listAc.add(storageListener);
        ValueHolder3 storageListenerSet = new ValueHolder3<>(listAc, listAd);
        this.storageListenersProvider = ScopedProvider.scoped(new StorageListenerSetFactory(storageListenerSet));
        // Built last because it takes request, prefetch, video, lifecycle, registry, signal and
        // storage providers from this graph along with several environment providers.
        this.requestCoordinatorProvider = ScopedProvider.scoped(
                new RequestCoordinatorFactory(
                        this.requestListenersProvider,
                        this.prefetchListenersProvider,
                        this.bannerComponent.signalQueueProvider,
                        this.videoListenersProvider,
                        this.bannerComponent.statsProvider,
                        this.bannerComponent.environment.executor,
                        this.lifecycleManagerProvider,
                        this.listenerRegistryProvider,
                        this.signalCacheProvider,
                        this.signalSourceProvider,
                        this.bannerComponent.environment.cacheStoreProvider,
                        this.storageListenersProvider,
                        this.bannerComponent.environment.requestSenderProvider,
                        this.bannerComponent.environment.responseParserProvider,
                        this.bannerComponent.environment.eventReporterProvider,
                        this.bannerComponent.environment.logSinkProvider
                )
        );
    }

    @Override
    public final ImpressionListeners impressionListeners() {
        // Returns whatever the scoped impression-listener provider yields.
        return impressionListenersProvider.get();
    }

    @Override
    public final SessionComponent sessionComponent() {
        // Collects the host spec, params, load listeners, ad-event listeners, request parameters,
        // tracker and config listeners into a SessionConfig. It then adds the view pieces from
        // viewBinder, the UI handler, referrer info, a lazy renderer and the executor.
        HostContext host = this.hostContext;
        // The casts throw ClassCastException if spec or params hold another type; null values are
        // then rejected by the checkNotNull calls that follow.
        HostSpec spec = (HostSpec) host.spec;
        CollectionUtils.checkNotNull(spec);
        HostParams params = (HostParams) host.params;
        CollectionUtils.checkNotNull(params);
        LoadListeners loadListeners = this.loadListenersProvider.get();
        AdEventListenerSet adEventListeners = this.adEventListeners();
        BannerComponent component = this.bannerComponent;
        Schema schema = component.moduleConfig.schema;
        // Re-reads the same params field, this time for RequestParams.
        HostParams params2 = (HostParams) host.params;
        CollectionUtils.checkNotNull(params2);
        String identifier = host.identifier();
        SettingsStore settings = component.settingsProvider.get();
        HostExtras extras = host.extras();
        RequestParams requestParams = new RequestParams(params2, identifier, settings, extras);
        SharedTracker tracker = this.trackerProvider.get();
        // The config listener list is the module's config listeners followed by the parent's
        // config listener, keyed to the default dispatch target.
        EntryListBuilder builder = EntryList.builder(2);
        builder.addAll(component.moduleConfig.configListeners);
        ConfigListener configListener = component.configListenerProvider.get();
        DispatchTarget defaultTarget = DispatchTargets.defaultTarget;
        CollectionUtils.checkNotNull(defaultTarget);
        builder.add(new Keyed<>(configListener, defaultTarget));
        EntryList entries = builder.build();
        ConfigListenerSet configListeners = new ConfigListenerSet(entries);
        SessionConfig sessionConfig = new SessionConfig(spec, params, loadListeners, adEventListeners, schema, requestParams, tracker, configListeners);
        Context context = component.contextProvider.get();
        ViewBinder2 binder = this.viewBinder;
        ViewSpec viewSpec = binder.viewSpec;
        CollectionUtils.checkNotNull(viewSpec);
        View view = binder.view;
        CollectionUtils.checkNotNull(view);
        // The view delegate is the one binder field passed on without a checkNotNull.
        ViewDelegate delegate = binder.delegate;
        ViewScheduler scheduler = binder.scheduler;
        CollectionUtils.checkNotNull(scheduler);
        UiHandler uiHandler = (UiHandler) component.uiModule.handler;
        CollectionUtils.checkNotNull(uiHandler);
        ReferrerInfo referrerInfo = this.referrerInfoProvider.get();
        // Wraps scopedHolder lazily, so the renderer is reached only when the session asks for it,
        // after the constructor has set the delegate.
        LazyValue lazyValue = ScopedProvider.lazy(this.scopedHolder);
        Executor executor = component.environment.executor.get();
        return new SessionComponent(sessionConfig, context, viewSpec, view, delegate, scheduler, uiHandler, referrerInfo, lazyValue, executor);
    }

    public final LoadListeners loadListeners() {
        return this.loadListenersProvider.get();
    }

    public final EventBundle eventBundle() {
        // Each call builds a new ad-event entry list through adEventListeners(); the other eight
        // values come from provider get() calls.
        return new EventBundle(this.requestListenersProvider.get(), this.impressionListenersProvider.get(), this.prefetchListenersProvider.get(), this.adEventListeners(), this.bannerComponent.statsProvider.get(), this.videoListenersProvider.get(), this.appEventListenersProvider.get(), this.metadataListenersProvider.get(), this.overlayListenersProvider.get());
    }

    public final EventSnapshot eventSnapshot() {
        // Takes the same nine values in the same order as eventBundle() and differs only in the
        // type it builds.
        return new EventSnapshot(this.requestListenersProvider.get(), this.impressionListenersProvider.get(), this.prefetchListenersProvider.get(), this.adEventListeners(), this.bannerComponent.statsProvider.get(), this.videoListenersProvider.get(), this.appEventListenersProvider.get(), this.metadataListenersProvider.get(), this.overlayListenersProvider.get());
    }

    public final RequestCoordinator requestCoordinator() {
        return this.requestCoordinatorProvider.get();
    }

    public final LifecycleManager lifecycleManager() {
        return this.lifecycleManagerProvider.get();
    }

    public final LifecycleBundle lifecycleBundle() {
        // Fetches request, impression, referrer, lifecycle and registry providers in that order
        // and packs them into one bundle.
        RequestListeners requestListeners = this.requestListenersProvider.get();
        ImpressionListeners impressionListeners = this.impressionListenersProvider.get();
        ReferrerInfo referrerInfo = this.referrerInfoProvider.get();
        LifecycleManager lifecycleManager = this.lifecycleManagerProvider.get();
        ListenerRegistry listenerRegistry = this.listenerRegistryProvider.get();
        return new LifecycleBundle(requestListeners, impressionListeners, referrerInfo, lifecycleManager, listenerRegistry);
    }

    public final AdEventListenerSet adEventListeners() {
        // Capacity 12 matches the calls: eight add and four addAll, in the slot order of the
        // constructor's SetBuilder. Primary, secondary and tertiary come first, extra takes slot
        // seven, and gate, context, channel and monitor entries close the list.
        EntryListBuilder builder = EntryList.builder(12);
        BannerComponent component = this.bannerComponent;
        builder.add((Keyed<AdEventListener>) component.primaryAdEventListener.get());
        builder.add((Keyed<AdEventListener>) component.secondaryAdEventListener.get());
        builder.add((Keyed<AdEventListener>) component.tertiaryAdEventListener.get());
        StartupListener startupListener = component.startupListenerProvider.get();
        DispatchTarget defaultTarget = DispatchTargets.defaultTarget;
        CollectionUtils.checkNotNull(defaultTarget);
        // The startup listener fills the slot that core listeners occupy in the constructor's
        // builder. It is paired with the default target, and the resulting set must not be null.
        Set set = IllegalStateThrower.toSet(startupListener, defaultTarget);
        CollectionUtils.checkNotNull(set);
        builder.addAll(set);
        builder.addAll(component.moduleConfig.adEventListeners);
        Set set1 = Collections.emptySet();
        CollectionUtils.checkNotNull(set1);
        builder.addAll(set1);
        builder.add((Keyed<AdEventListener>) component.extraAdEventListener.get());
        CombinedListener combinedListener = this.combinedListenerProvider.get();
        DispatchTarget sharedTarget = DispatchTargets.sharedTarget;
        // The combined impression/click listener is keyed to the shared dispatch target. The
        // ContextListener uses that target too, while the gate uses its own target.
        Set set2 = Collections.singleton(new Keyed<>(combinedListener, sharedTarget));
        CollectionUtils.checkNotNull(set2);
        builder.addAll(set2);
        RequestGate gate = this.gateProvider.get();
        builder.add(new Keyed<>(gate, DispatchTargets.gateTarget));
        Context context = component.contextProvider.get();
        SdkVersion sdkVersion = (SdkVersion) component.environment.sdkModule.version;
        CollectionUtils.checkNotNull(sdkVersion);
        HostParams params = (HostParams) this.hostContext.params;
        CollectionUtils.checkNotNull(params);
        // Version info comes from the parent's app source and feeds the ContextListener together
        // with the context, the SDK version and the host params.
        VersionInfo versionInfo = AppInfo.versionOf(component.appSource);
        builder.add(new Keyed<>(new ContextListener(context, sdkVersion, params, versionInfo), sharedTarget));
        builder.add((Keyed<AdEventListener>) this.adEventListenerProvider.get());
        RewardedMonitor rewardedMonitor = this.rewardedProvider.get();
        // The rewarded monitor is added directly, keyed to the default target, rather than through
        // the adapter used in the constructor.
        builder.add(new Keyed<>(rewardedMonitor, defaultTarget));
        EntryList entries = builder.build();
        // viewBinder turns the finished entry list into the returned set.
        return this.viewBinder.bindListeners(entries);
    }
}
