/*
 * Builds the object graph for one ad session and holder. The constructor wires factories from the
 * parent AdComponent, its CoreComponent, the SessionModule and the HolderModule into providers:
 * config, a shared signal hub, a shared event queue, storage and reporting, then one emitter per
 * event kind (load, click, impression, open, metadata, app event, video, reward, lifecycle,
 * failure, request, display). The public methods only pull finished objects from those providers.
 * createController builds an AdController around the session's request and response, and
 * createEventHub and createSessionComponent bundle the same nine emitters. All fields are final
 * and set once in the constructor.
 */
package app.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

public final class AppComponent extends BaseAdComponent {
    public final AdComponent parentComponent;
    /**
     * Created here, not taken from the parent. The bus event listener and the bus app-event
     * listener share it, so both feed the same bus for this component.
     */
    public final EventBus eventBus = new EventBus();
    public final SessionModule session;
    public final HolderModule holder;
    /**
     * Created here and read only by the measurement tracker factory.
     */
    public final tupled tuple;
    /**
     * Built from the session and passed to most factories below, so they all read the same session
     * data.
     */
    public final SessionInfo sessionInfo;
    public final Provider4 requestInfoProvider;
    public final Provider4<ListenerPair<AdLoadListener>> loadListenerProvider;
    public final Provider4<RequestState> requestState;
    public final Provider4<JSONObject> configJson;
    public final Provider4<AdConfig> adConfig;
    public final Provider4<AdSettings> adSettings;
    public final Provider4<AdPolicy> adPolicy;
    public final Provider4<SignalHub> signalHub;
    public final Provider4<Set<ListenerPair<AdLoadListener>>> signalLoadListeners;
    /**
     * Built once from the holder and shared by the holder load listener and the visibility
     * checker.
     */
    public final HolderConfig holderConfig;
    public final Provider4<AdLoadEmitter> loadEmitter;
    /**
     * One queue shared by every queue-backed listener below and handed to each AdController that
     * createController builds.
     */
    public final Provider4<EventQueue> eventQueue;
    public final Provider4<ListenerPair<AdImpressionListener>> queueImpressionListener;
    public final Provider4<AdStorage> storage;
    public final Provider4<AdDelegate> delegate;
    /**
     * Kept as a plain factory, not wrapped by CachedProviders.of, and placed straight into the
     * impression listener list.
     */
    public final ListenerAdapterFactory delegateImpressionListener;
    public final Provider4<ReportingClient> reportingClient;
    public final Provider4<RequestLogger> requestLogger;
    public final Provider4<ListenerPair<AdClickListener>> reportingClickListener;
    public final Provider4<ListenerPair<AdClickListener>> queueClickListener;
    public final Provider4<ListenerPair<AdPaidListener>> queuePaidListener;
    public final Provider4<AdPaidEmitter> paidEmitter;
    public final Provider4<Set<ListenerPair<AdClickListener>>> signalClickListeners;
    public final Provider4<AdClickEmitter> clickEmitter;
    public final Provider4<ClickTracker> clickTracker;
    public final Provider4<ViewabilityState> viewabilityState;
    public final Provider4<AdImpressionEmitter> impressionEmitter;
    public final Provider4<ListenerPair<AdOpenListener>> reportingOpenListener;
    public final Provider4<ListenerPair<AdOpenListener>> queueOpenListener;
    public final Provider4<AdOpenEmitter> openEmitter;
    public final Provider4<MetadataStore> metadataStore;
    public final Provider4<AdMetadataEmitter> metadataEmitter;
    public final Provider4<ListenerPair<AdEventListener>> busEventListener;
    public final Provider4<VisibilityChecker> visibilityChecker;
    public final Provider4<AdEventEmitter> eventEmitter;
    public final Provider4<ImpressionReporter> impressionReporter;
    public final Provider4<ListenerPair<AppEventListener>> queueAppEventListener;
    public final Provider4<Set<ListenerPair<AppEventListener>>> signalAppEventListeners;
    public final Provider4<AppEventEmitter> appEventEmitter;
    public final Provider4<VideoEventEmitter> videoEventEmitter;
    public final Provider4<ListenerPair<RewardListener>> reportingRewardListener;
    public final Provider4<RewardEmitter> rewardEmitter;
    public final Provider4<ListenerPair<AdClosedListener>> queueClosedListener;
    public final Provider4<ListenerPair<AdLeftAppListener>> reportingLeftAppListener;
    public final Provider4<AdLifecycleEmitter> lifecycleEmitter;
    public final Provider4<LoadStateTracker> loadStateTracker;
    public final Provider4<FailureEmitter> failureEmitter;
    public final Provider4<AdEventDispatcher> eventDispatcher;
    public final Provider4<Set<ListenerPair<AdRequestListener>>> signalRequestListeners;
    public final Provider4<AdRequestEmitter> requestEmitter;
    public final Provider4<MeasurementSession> measurementSession;
    public final Provider4<MeasurementTracker> measurementTracker;
    public final Provider4<AdDisplayEmitter> displayEmitter;
    public final Provider4<App8> sessionController;

    /**
     * The order of statements follows the data: each factory takes providers assigned above it, so
     * a new provider must be built after all of its inputs. Helpers that no method needs later
     * stay local variables.
     */
    public AppComponent(AdComponent adComponent, SessionModule session, HolderModule holder) {
        this.parentComponent = adComponent;
        super();
        this.session = session;
        this.holder = holder;
        this.tuple = new tupled();
        this.sessionInfo = new SessionInfo(session);
        Provider4<Context> provider = adComponent.context;
        CoreComponent core = adComponent.parent;
        DeviceInfoSource deviceInfo = core.deviceInfo;
        // Request info combines the context provider, session info and the core's device info. The
        // load listener provider is derived from it, so it has to come after.
        this.requestInfoProvider = CachedProviders.of(new RequestInfoFactory(provider, this.sessionInfo, deviceInfo));
        this.loadListenerProvider = CachedProviders.of(new LoadListenerFactory(this.requestInfoProvider));
        Provider4<RequestStateSource> provider3 = core.requestStateSource;
        this.requestState = CachedProviders.of(new RequestStateFactory(provider3, 0));
        this.configJson = CachedProviders.of(new ConfigJsonFactory(this.sessionInfo));
        AppConfig config = core.config;
        Signaler signaler = BundleBuilder.signaler;
        // adConfig needs configJson, built just above. adSettings and adPolicy both read adConfig,
        // and adPolicy also reads requestState.
        this.adConfig = CachedProviders.of(new AdConfigFactory(this.sessionInfo, config, this.configJson, signaler, 0));
        this.adSettings = CachedProviders.of(new AdSettingsFactory(adComponent.contextSource, this.adConfig));
        PolicySource policy = DefaultPolicies.policy;
        this.adPolicy = CachedProviders.of(new AdPolicyFactory(this.adConfig, this.requestState, policy, 0));
        Provider4<Executor> executor = core.executor;
        Provider4<Clock> clock = core.clock;
        // The signal hub draws on requestState, adSettings and adPolicy, plus the core executor
        // and clock. Every signal-based listener set below (load, click, app event, request) is
        // derived from it together with configJson.
        this.signalHub = CachedProviders.of(new SignalHubFactory(this.requestState, this.adSettings, executor, this.adPolicy, clock));
        // One pool shared by several factories below, including the reporting, paid, delegate and
        // lifecycle ones.
        ObjectPool pool = ImageHelperRest.pool;
        this.signalLoadListeners = CachedProviders.of(new SignalLoadListenersFactory(this.signalHub, this.configJson));
        // The holder config feeds the holder load listener, which is wrapped once more into a
        // listener pair before it joins the load lists.
        this.holderConfig = new HolderConfig(holder);
        HolderListenerFactory holderListener = new HolderListenerFactory(this.holderConfig);
        HolderListenerPairFactory holderListenerPair = new HolderListenerPairFactory(holderListener);
        int setMarker = ProviderSetFactory.marker;
        // Each ProviderSetFactory takes two lists. Judging by the field types added, the first
        // holds providers of one listener pair and the second providers of whole listener sets.
        // The capacities match the adds: here 2 single entries (load listener, holder pair) and 3
        // sets (size resolver, gesture detector, signal load listeners). The adds interleave
        // between the lists, but each list keeps its own order.
        ArrayList arrayList = new ArrayList(2);
        ArrayList arrayList2 = new ArrayList(3);
        arrayList2.add(this.parentComponent.sizeResolver);
        arrayList2.add(this.parentComponent.gestureDetector);
        arrayList.add(this.loadListenerProvider);
        arrayList2.add(this.signalLoadListeners);
        arrayList.add(holderListenerPair);
        // getLoadEmitter, the load state tracker and createController all read this provider.
        this.loadEmitter = CachedProviders.of(new LoadEmitterFactory(new ProviderSetFactory(arrayList, arrayList2), 1));
        this.eventQueue = CachedProviders.of(QueueFactories.eventQueue);
        // Every listener built from eventQueue here is paired with the core executor. The same
        // shape repeats for the click, paid, open, app-event and closed listeners.
        this.queueImpressionListener = CachedProviders.of(new QueueImpressionListenerFactory(this.eventQueue, this.parentComponent.parent.executor, 0));
        // The component id and the session key both wrap the session. The id goes to the delegate,
        // reporting client and request logger; the key goes only to storage.
        ComponentIdFactory componentId = new ComponentIdFactory(session);
        SessionKeyFactory sessionKey = new SessionKeyFactory(session);
        Provider4<DatabaseHelper> provider6 = this.parentComponent.parent.databaseHelper;
        Provider4<NetworkMonitor> provider7 = this.parentComponent.parent.networkMonitor;
        // Storage combines the database helper, network monitor, session info and session key. It
        // must exist before the delegate, which reads it.
        this.storage = CachedProviders.of(new StorageFactory(provider6, provider7, this.sessionInfo, sessionKey, 1));
        HolderSettingsFactory holderSettings = new HolderSettingsFactory(holder);
        ContextSource2 config2 = this.parentComponent.contextSource;
        CoreComponent core2 = this.parentComponent.parent;
        Provider4<Executor> executor2 = core2.executor;
        Provider4<ScheduledExecutorService> scheduler = core2.scheduler;
        // The delegate gathers context, executors, scheduler, id, signals, storage, holder
        // settings, cache and assets. The impression, click, open, event and closed paths each get
        // a delegate-backed listener built from it.
        this.delegate = CachedProviders.of(new DelegateFactory(config2, executor2, scheduler, componentId, this.sessionInfo, this.parentComponent.signalCollector, this.storage, holderSettings, this.parentComponent.parent.cacheStore, this.parentComponent.assetLoader, this.parentComponent.parent.sdkInfo));
        this.delegateImpressionListener = new ListenerAdapterFactory(this.delegate, pool, 0);
        // The reporting client and request logger are built together because the reporting click,
        // open, reward and left-app listeners each take both.
        this.reportingClient = CachedProviders.of(new ReportingClientFactory(this.parentComponent.contextSource, this.parentComponent.parent.configWrapper, this.parentComponent.parent.currentTime, componentId, this.sessionInfo, this.parentComponent.parent.databaseHelper));
        ContextSource2 config3 = this.parentComponent.contextSource;
        Provider4<ConfigWrapper> provider8 = this.parentComponent.parent.configWrapper;
        Provider4<DatabaseHelper> provider9 = this.parentComponent.parent.databaseHelper;
        Provider4<RequestQueue> provider10 = this.parentComponent.parent.requestQueue;
        Provider4<String> provider11 = this.parentComponent.userAgent;
        this.requestLogger = CachedProviders.of(new RequestLoggerFactory(config3, provider8, componentId, this.sessionInfo, provider9, provider10, provider11));
        this.reportingClickListener = CachedProviders.of(new ReportingClickListenerFactory(this.reportingClient, pool, this.requestLogger, 1));
        this.queueClickListener = CachedProviders.of(new QueueClickListenerFactory(this.eventQueue, this.parentComponent.parent.executor, 0));
        this.queuePaidListener = CachedProviders.of(new PaidListenerFactory(this.eventQueue, this.parentComponent.parent.executor));
        // The paid emitter has one single entry (the queue paid listener) and one set (the
        // parent's impression tracker). It must be built before the click lists, because the paid
        // click listener wraps it and joins them.
        ArrayList arrayList3 = new ArrayList(1);
        ArrayList arrayList4 = new ArrayList(1);
        arrayList4.add(this.parentComponent.impressionTracker);
        arrayList3.add(this.queuePaidListener);
        this.paidEmitter = CachedProviders.of(new ListenerAdapterFactory(new ProviderSetFactory(arrayList3, arrayList4), this.sessionInfo, 1));
        PaidClickListenerFactory paidClickListener = new PaidClickListenerFactory(this.paidEmitter, pool, 0);
        DelegateClickListenerFactory delegateClickListener = new DelegateClickListenerFactory(this.delegate, pool, 0);
        this.signalClickListeners = CachedProviders.of(new SignalClickListenersFactory(this.signalHub, this.configJson));
        // Click lists hold 6 single entries and 3 sets, matching the capacities. The signal click
        // set comes from the hub and configJson.
        ArrayList arrayList5 = new ArrayList(6);
        ArrayList arrayList6 = new ArrayList(3);
        arrayList5.add(this.parentComponent.visibilityMonitor);
        arrayList5.add(this.parentComponent.extraClickListener);
        arrayList6.add(this.parentComponent.trackingUrls);
        arrayList6.add(this.parentComponent.clickHandler);
        arrayList5.add(this.reportingClickListener);
        arrayList5.add(this.queueClickListener);
        arrayList5.add(paidClickListener);
        arrayList5.add(delegateClickListener);
        arrayList6.add(this.signalClickListeners);
        this.clickEmitter = CachedProviders.of(new ClickEmitterFactory(new ProviderSetFactory(arrayList5, arrayList6), 0));
        // The click tracker reads the click emitter and the core scheduler, so it must come after
        // the emitter. The holder click, reward and closed listeners and createController all use
        // it.
        this.clickTracker = CachedProviders.of(new ClickTrackerFactory(this.clickEmitter, this.sessionInfo, this.parentComponent.parent.scheduler));
        HolderClickListenerFactory holderClickListener = new HolderClickListenerFactory(holder, this.clickTracker, 1);
        // Viewability state draws on consent settings, the context source, core dispatchers, the
        // holder dispatch factory and the shared format. createController also adds it to each
        // controller's click listeners.
        ConsentSettingsFactory consentSettings = new ConsentSettingsFactory(this.parentComponent.contextSource, this.parentComponent.consentStore);
        HolderDispatchFactory holderDispatch = new HolderDispatchFactory(holder);
        ContextSource2 config5 = this.parentComponent.contextSource;
        Provider4<DispatcherSet> provider13 = this.parentComponent.parent.dispatchers;
        AdFormatProvider format = DateRangeFormatter.format;
        this.viewabilityState = CachedProviders.of(new ViewabilityStateFactory(consentSettings, config5, provider13, holderDispatch, format));
        ViewabilityListenerFactory viewabilityListener = new ViewabilityListenerFactory(this.viewabilityState);
        // Impression lists hold 5 single entries and 3 sets. The holder click listener goes into
        // the set list, next to the parent's cache writer and error reporter.
        ArrayList arrayList7 = new ArrayList(5);
        ArrayList arrayList8 = new ArrayList(3);
        arrayList7.add(this.parentComponent.viewabilityTracker);
        arrayList8.add(this.parentComponent.cacheWriter);
        arrayList8.add(this.parentComponent.errorReporter);
        arrayList7.add(this.parentComponent.renderCallbacks);
        arrayList7.add(this.queueImpressionListener);
        arrayList7.add(this.delegateImpressionListener);
        arrayList8.add(holderClickListener);
        arrayList7.add(viewabilityListener);
        this.impressionEmitter = CachedProviders.of(new ImpressionEmitterFactory(new ProviderSetFactory(arrayList7, arrayList8)));
        this.reportingOpenListener = CachedProviders.of(new ReportingOpenListenerFactory(this.reportingClient, pool, this.requestLogger, 1));
        this.queueOpenListener = CachedProviders.of(new QueueOpenListenerFactory(this.eventQueue, this.parentComponent.parent.executor, 0));
        DelegateOpenListenerFactory delegateOpenListener = new DelegateOpenListenerFactory(this.delegate, pool, 0);
        // Open lists hold 5 single entries (two from the parent, then the reporting, queue and
        // delegate listeners) and 2 parent sets.
        ArrayList arrayList9 = new ArrayList(5);
        ArrayList arrayList10 = new ArrayList(2);
        arrayList9.add(this.parentComponent.bidSource);
        arrayList9.add(this.parentComponent.extraOpenListener);
        arrayList10.add(this.parentComponent.frameLoader);
        arrayList10.add(this.parentComponent.pixelTracker);
        arrayList9.add(this.reportingOpenListener);
        arrayList9.add(this.queueOpenListener);
        arrayList9.add(delegateOpenListener);
        this.openEmitter = CachedProviders.of(new OpenEmitterFactory(new ProviderSetFactory(arrayList9, arrayList10), 0));
        // In the metadata path, the store reads session info and the network monitor. Its listener
        // is the emitter's only single entry, and the parent's metadata source is its only set.
        this.metadataStore = CachedProviders.of(new DelegateOpenListenerFactory(this.sessionInfo, this.parentComponent.parent.networkMonitor, 1));
        MetadataListenerFactory metadataListener = new MetadataListenerFactory(this.metadataStore, 0);
        ArrayList arrayList11 = new ArrayList(1);
        ArrayList arrayList12 = new ArrayList(1);
        arrayList12.add(this.parentComponent.metadataSource);
        arrayList11.add(metadataListener);
        this.metadataEmitter = CachedProviders.of(new SetEmitterFactory(new ProviderSetFactory(arrayList11, arrayList12), 1));
        this.busEventListener = CachedProviders.of(new BusEventListenerFactory(this.eventBus, this.requestInfoProvider));
        DelegateEventListenerFactory delegateEventListener = new DelegateEventListenerFactory(this.delegate);
        // The visibility checker is shared by a listener in the event lists and by the visibility
        // app-event listener.
        this.visibilityChecker = CachedProviders.of(new VisibilityCheckerFactory(this.parentComponent.contextSource, this.holderConfig, this.sessionInfo, this.parentComponent.parent.config, format, 0));
        VisibilityListenerFactory visibilityListener = new VisibilityListenerFactory(this.visibilityChecker);
        HolderEventListenerFactory holderEventListener = new HolderEventListenerFactory(holder, this.parentComponent.context, this.parentComponent.parent.config, this.sessionInfo, this.parentComponent.consentStore);
        // Event lists hold 8 single entries and 3 parent sets. Four entries come from the parent
        // and four are built here: bus, delegate, visibility and holder.
        ArrayList arrayList13 = new ArrayList(8);
        ArrayList arrayList14 = new ArrayList(3);
        arrayList13.add(this.parentComponent.primaryEventListener);
        arrayList13.add(this.parentComponent.secondaryEventListener);
        arrayList13.add(this.parentComponent.tertiaryEventListener);
        arrayList14.add(this.parentComponent.reportingEventListeners);
        arrayList14.add(this.parentComponent.impressionEventListeners);
        arrayList14.add(this.parentComponent.trackingEventListeners);
        arrayList13.add(this.parentComponent.fallbackEventListener);
        arrayList13.add(this.busEventListener);
        arrayList13.add(delegateEventListener);
        arrayList13.add(visibilityListener);
        arrayList13.add(holderEventListener);
        this.eventEmitter = CachedProviders.of(new EventEmitterFactory(new ProviderSetFactory(arrayList13, arrayList14), 0));
        // The impression reporter wraps the impression emitter and feeds the bus app-event
        // listener, so the app-event path depends on the impression path. createController also
        // hands the reporter to each controller.
        this.impressionReporter = CachedProviders.of(new ImpressionReporterFactory(this.impressionEmitter, 1));
        BusAppEventListenerFactory busAppEventListener = new BusAppEventListenerFactory(this.eventBus, this.impressionReporter, 1);
        this.queueAppEventListener = CachedProviders.of(new QueueAppEventListenerFactory(this.eventQueue, this.parentComponent.parent.executor, 0));
        this.signalAppEventListeners = CachedProviders.of(new SignalAppEventListenersFactory(this.signalHub, this.configJson));
        VisibilityAppEventListenerFactory visibilityAppEventListener = new VisibilityAppEventListenerFactory(holder, this.visibilityChecker);
        // App-event lists hold 3 single entries and 2 sets: the parent's event bus set and the
        // signal app-event set.
        ArrayList arrayList15 = new ArrayList(3);
        ArrayList arrayList16 = new ArrayList(2);
        arrayList16.add(this.parentComponent.eventBus);
        arrayList15.add(busAppEventListener);
        arrayList15.add(this.queueAppEventListener);
        arrayList16.add(this.signalAppEventListeners);
        arrayList15.add(visibilityAppEventListener);
        this.appEventEmitter = CachedProviders.of(new SetEmitterFactory(new ProviderSetFactory(arrayList15, arrayList16), 0));
        // The video emitter has no single listeners; its only set is the parent's main-thread
        // provider.
        List list = Collections.emptyList();
        ArrayList arrayList17 = new ArrayList(1);
        arrayList17.add(this.parentComponent.mainThread);
        this.videoEventEmitter = CachedProviders.of(new VideoEventEmitterFactory(new ProviderSetFactory(list, arrayList17)));
        this.reportingRewardListener = CachedProviders.of(new ReportingRewardListenerFactory(this.reportingClient, this.requestLogger));
        QueueOpenListenerFactory holderRewardListener = new QueueOpenListenerFactory(holder, this.clickTracker);
        // Reward lists hold one entry each: the reporting reward listener and a set built from the
        // holder and the click tracker.
        ArrayList arrayList18 = new ArrayList(1);
        ArrayList arrayList19 = new ArrayList(1);
        arrayList18.add(this.reportingRewardListener);
        arrayList19.add(holderRewardListener);
        this.rewardEmitter = CachedProviders.of(new RewardEmitterFactory(new ProviderSetFactory(arrayList18, arrayList19), 0));
        this.queueClosedListener = CachedProviders.of(new VisibilityAppEventListenerFactory(this.eventQueue, this.parentComponent.parent.executor, 0));
        DelegateClosedListenerFactory delegateClosedListener = new DelegateClosedListenerFactory(this.delegate);
        HolderClosedListenerFactory holderClosedListener = new HolderClosedListenerFactory(holder, this.clickTracker);
        // Closed lists hold 2 entries each. The resulting closed emitter is not wrapped by
        // CachedProviders.of. It goes straight into the lifecycle emitter together with the
        // left-app set, which has one single entry and no sets.
        ArrayList arrayList20 = new ArrayList(2);
        ArrayList arrayList21 = new ArrayList(2);
        arrayList21.add(this.parentComponent.callbackRegistry);
        arrayList20.add(this.queueClosedListener);
        arrayList20.add(delegateClosedListener);
        arrayList21.add(holderClosedListener);
        ClosedEmitterFactory closedEmitter = new ClosedEmitterFactory(new ProviderSetFactory(arrayList20, arrayList21));
        this.reportingLeftAppListener = CachedProviders.of(new ReportingLeftAppListenerFactory(this.reportingClient, this.requestLogger));
        ArrayList arrayList22 = new ArrayList(1);
        List list2 = Collections.emptyList();
        arrayList22.add(this.reportingLeftAppListener);
        ProviderSetFactory leftAppListenerSet = new ProviderSetFactory(arrayList22, list2);
        this.lifecycleEmitter = CachedProviders.of(new LifecycleEmitterFactory(closedEmitter, leftAppListenerSet, pool, 1));
        // In the failure path, the load state tracker reads the load emitter, and its listener is
        // the failure emitter's only set. The event dispatcher then joins that failure emitter
        // with the app-event emitter.
        this.loadStateTracker = CachedProviders.of(new LoadStateTrackerFactory(this.loadEmitter, 0));
        LoadStateListenerFactory loadStateListener = new LoadStateListenerFactory(this.loadStateTracker, 1);
        List list3 = Collections.emptyList();
        ArrayList arrayList23 = new ArrayList(1);
        arrayList23.add(loadStateListener);
        this.failureEmitter = CachedProviders.of(new FailureEmitterFactory(new ProviderSetFactory(list3, arrayList23), 0));
        this.eventDispatcher = CachedProviders.of(new EventDispatcherFactory(this.appEventEmitter, this.failureEmitter));
        this.signalRequestListeners = CachedProviders.of(new LifecycleEmitterFactory(this.signalHub, pool, this.configJson, 0));
        // The request emitter has no single listeners and 2 sets: the parent's request listeners
        // and the signal request set.
        List list4 = Collections.emptyList();
        ArrayList arrayList24 = new ArrayList(2);
        arrayList24.add(this.parentComponent.requestListeners);
        arrayList24.add(this.signalRequestListeners);
        ProviderSetFactory requestListenerSet = new ProviderSetFactory(list4, arrayList24);
        this.requestEmitter = CachedProviders.of(new RequestEmitterFactory(this.parentComponent.context, requestListenerSet, this.sessionInfo, 0));
        // The measurement session must come before the tracker, which takes it along with tuple
        // and the context.
        this.measurementSession = CachedProviders.of(new MeasurementSessionFactory(this.parentComponent.context, this.parentComponent.parent.config, this.sessionInfo, this.parentComponent.parent.sessionRegistry));
        this.measurementTracker = CachedProviders.of(new MeasurementTrackerFactory(this.tuple, this.parentComponent.context, this.measurementSession));
        PaidListenerFactory holderDisplayListener = new PaidListenerFactory(holder, this.parentComponent.parent.executor);
        // Display lists hold one entry each: a holder-based listener on the core executor and the
        // parent's display listener set.
        ArrayList arrayList25 = new ArrayList(1);
        ArrayList arrayList26 = new ArrayList(1);
        arrayList26.add(this.parentComponent.displayListeners);
        arrayList25.add(holderDisplayListener);
        this.displayEmitter = CachedProviders.of(new DisplayEmitterFactory(new ProviderSetFactory(arrayList25, arrayList26)));
        // Built last because it takes 16 inputs from across the graph: the open, impression,
        // app-event, request and display emitters, the signal hub, both measurement objects and
        // core services.
        this.sessionController = CachedProviders.of(new SessionControllerFactory(this.openEmitter, this.impressionEmitter, this.parentComponent.adStateProvider, this.appEventEmitter, this.parentComponent.privacyPolicy, this.parentComponent.parent.executor, this.requestEmitter, this.signalHub, this.measurementTracker, this.measurementSession, this.parentComponent.parent.cacheStore, this.displayEmitter, this.parentComponent.parent.databaseHelper, this.parentComponent.parent.networkMonitor, this.parentComponent.parent.currentTime, this.parentComponent.parent.requestQueue));
    }

    @Override
    public final AdOpenEmitter getOpenEmitter() {
        // Like the other getters, this returns whatever the stored provider yields from get();
        // nothing is built here.
        return this.openEmitter.get();
    }

    @Override
    public final AdClickEmitter getClickEmitter() {
        return this.clickEmitter.get();
    }

    @Override
    public final AdMetadataEmitter getMetadataEmitter() {
        return this.metadataEmitter.get();
    }

    @Override
    public final AdController createController() {
        // Builds a new AdController on each call. It uses the session's request and response, the
        // holder's view and settings, and objects pulled from the providers built in the
        // constructor.
        SessionModule session = this.session;
        // The request and response are read from the session, cast, and passed through
        // CollectionUtils.requireNonNull before use.
        AdRequest c = (AdRequest) session.request;
        CollectionUtils.requireNonNull(c);
        AdResponse d1 = (AdResponse) session.response;
        CollectionUtils.requireNonNull(d1);
        AdLoadEmitter loadEmitter1 = this.loadEmitter.get();
        AdEventEmitter eventEmitter1 = this.eventEmitter.get();
        AdComponent j0 = this.parentComponent;
        RequestConfig n = j0.networkConfig.requestConfig;
        // The response is read a second time for the request descriptor, along with the session's
        // ad unit id and server info and an event sink from the parent.
        AdResponse d1Data = (AdResponse) session.response;
        CollectionUtils.requireNonNull(d1Data);
        String d0 = session.getAdUnitId();
        EventSink eventSink = j0.eventSinkProvider.get();
        ServerInfo serverInfo = session.getServerInfo();
        RequestDescriptor descriptor = new RequestDescriptor(d1Data, d0, eventSink, serverInfo);
        EventQueue queue = this.eventQueue.get();
        // Load callbacks are the network config's base listeners plus the parent's load callback,
        // paired with the shared callback executor.
        CompactSetBuilder callbackBuilder = CompactSet.builder(2);
        callbackBuilder.addAll(j0.networkConfig.baseListeners);
        AdLoadCallback loadCallback = j0.loadCallbackProvider.get();
        AdExecutor a = AdExecutors.callbackExecutor;
        CollectionUtils.requireNonNull(a);
        callbackBuilder.add(new ListenerPair<>(loadCallback, a));
        CompactSet callbacks = callbackBuilder.build();
        ListenerGroup listenerGroup = new ListenerGroup(callbacks);
        // The LoadContext bundles the request, response, load and event emitters, request config,
        // descriptor, shared event queue and load callbacks.
        LoadContext loadContext = new LoadContext(c, d1, loadEmitter1, eventEmitter1, n, descriptor, queue, listenerGroup);
        Context a2 = j0.context.get();
        HolderModule holderModule = this.holder;
        DestroyableView view = (DestroyableView) holderModule.view;
        // Click listeners are whatever the holder returns for the current click tracker, plus the
        // viewability state paired with the viewability executor.
        CompactSetBuilder clickBuilder = CompactSet.builder(2);
        Set set = holderModule.listenersFor(this.clickTracker.get());
        CollectionUtils.requireNonNull(set);
        clickBuilder.addAll(set);
        ViewabilityState viewability = this.viewabilityState.get();
        AdExecutor f = AdExecutors.viewabilityExecutor;
        clickBuilder.add(new ListenerPair<>(viewability, f));
        CompactSet clickListeners = clickBuilder.build();
        ClickListenerGroup clickListenerGroup = new ClickListenerGroup(clickListeners);
        // View settings come from the holder and are checked the same way as the request and
        // response.
        ViewSettings viewSettings = (ViewSettings) holderModule.viewSettings;
        CollectionUtils.requireNonNull(viewSettings);
        ImpressionReporter reporter = this.impressionReporter.get();
        MetricsRecorder metricsRecorder = j0.parent.metricsRecorder.get();
        AdLifecycleEmitter lifecycle = this.lifecycleEmitter.get();
        return new AdController(loadContext, a2, view, clickListenerGroup, viewSettings, reporter, metricsRecorder, lifecycle);
    }

    @Override
    public final AdEventDispatcher getEventDispatcher() {
        return this.eventDispatcher.get();
    }

    public final AdLoadEmitter getLoadEmitter() {
        return this.loadEmitter.get();
    }

    public final EventHub createEventHub() {
        // Passes the same nine objects in the same order as createSessionComponent; only the class
        // that is built differs.
        return new EventHub(this.openEmitter.get(), this.clickEmitter.get(), this.impressionEmitter.get(), this.eventEmitter.get(), this.parentComponent.privacyPolicy.get(), this.appEventEmitter.get(), this.videoEventEmitter.get(), this.rewardEmitter.get(), this.lifecycleEmitter.get());
    }

    public final SessionComponent createSessionComponent() {
        // SessionComponent also keeps the reward emitter, so its finish can dispatch through it.
        return new SessionComponent(this.openEmitter.get(), this.clickEmitter.get(), this.impressionEmitter.get(), this.eventEmitter.get(), this.parentComponent.privacyPolicy.get(), this.appEventEmitter.get(), this.videoEventEmitter.get(), this.rewardEmitter.get(), this.lifecycleEmitter.get());
    }

    public final AppEventEmitter getAppEventEmitter() {
        return this.appEventEmitter.get();
    }

    public final App8 getSessionController() {
        return this.sessionController.get();
    }
}
