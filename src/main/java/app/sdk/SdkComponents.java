/*
 * Wires the SDK's object graph entirely in the constructor. Most fields are Provider4 values made
 * by passing a factory to Providers.scoped, and each factory receives providers built earlier or
 * read from the AppComponent and its appConfig. A few objects created here, notably the
 * NetworkClient, ConfigSnapshot, CacheHolder and ReviewContextHolder, are handed to many
 * factories. Listener groups are assembled by SetProvider from a list of single providers and a
 * list of set-valued providers, then given to trackers and managers. Renderers and session state
 * need each other, so a DelegateProvider is filled near the end, and getSessionState reads through
 * it.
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

public final class SdkComponents extends ComponentBase {
    /**
     * Shared inputs such as executors, clocks, database, settings, context, ids and the listener
     * sets are read from this component or its appConfig each time they are needed, rather than
     * copied into fields here.
     */
    public final AppComponent appComponent;
    /**
     * Created fresh for this component and given to both sessionListenerProvider and the review
     * layout listener, so those two bindings receive the same holder.
     */
    public final ReviewContextHolder reviewHolder;
    public final SdkConfig config;
    public final Environment environment;
    public final LifecycleBus lifecycleBus;
    public final Provider4<PlaybackRef> playbackProvider;
    public final NetworkClient networkClient;
    public final CacheStore cacheStore;
    public final Provider4<ClockRef> clockRefProvider;
    /**
     * A plain CacheHolder over the scoped clockRefProvider, not itself wrapped by
     * Providers.scoped. resourceProvider, reviewStateProvider, the request executor and the
     * session state all receive this one object.
     */
    public final CacheHolder loaderProvider;
    public final Provider4<JSONObject> resourceProvider;
    public final Provider4<ClientContext> requestFactory;
    public final Provider4<ObserverRef> observerProvider;
    public final Provider4<ViewContextHolder> viewContextProvider;
    public final Provider4<AdContentViewProvider> adContentViewProvider;
    public final Provider4<Set<ListenerHolder<AudioContext>>> audioContextSetProvider;
    /**
     * Declared with a raw Provider4 type. It feeds both dispatcherProvider and
     * sessionListenerProvider, so changing what it yields affects both.
     */
    public final Provider4 retryStateProvider;
    public final Provider4<ListenerHolder<AudioContext>> dispatcherProvider;
    public final Provider4<AuthConfig> adapterProvider;
    public final Provider4<MediaRef> mediaProvider;
    public final Provider4<ListenerHolder<CarrierEvent>> cookieProvider;
    public final AppInfoHelper appInfoHelper;
    public final ResourceHelper tokenProvider;
    public final Provider4<AuthState> authProvider;
    public final Provider4<EventConnection> eventConnectionProvider;
    public final Provider4<ExpressFactory> bridgeProvider;
    public final Provider4<VideoFrames> videoProvider;
    public final Provider4<HashState> hashProvider;
    public final Provider4<ListenerHolder<PixelRef>> pixelListenerProvider;
    public final Provider4<ListenerHolder<PixelRef>> executorPixelListenerProvider;
    public final Provider4<PixelGroup> pixelGroupProvider;
    public final Provider4<Set<ListenerHolder<UploadEvent>>> uploadListenerSetProvider;
    public final Provider4<ListenerHolder<UploadEvent>> videoUploadListenerProvider;
    public final Provider4<ListenerHolder<UploadEvent>> executorUploadListenerProvider;
    public final Provider4<ListenerHolder<FormEvent>> formListenerProvider;
    public final Provider4<SignalStore> signalStoreProvider;
    public final Provider4<FormRef> formStore;
    /**
     * One ConfigSnapshot over config, handed to the review state, the request coordinator, the
     * config source, the request executor, all five renderers and the session state.
     */
    public final ConfigSnapshot configSnapshot;
    public final Provider4<ReviewState> reviewStateProvider;
    public final Provider4<UploadManager> uploadManagerProvider;
    public final Provider4<DeviceInfo> deviceInfoProvider;
    public final Provider4<DeviceInfoCollection> deviceInfoCollectionProvider;
    public final Provider4<ListenerHolder<SessionEvent>> sessionListenerProvider;
    public final Provider4<SessionTracker> sessionTrackerProvider;
    public final Provider4<ReviewPrompt> reviewPromptProvider;
    public final Provider4<ListenerHolder<LayoutEvent>> layoutListenerProvider;
    public final Provider4<LayoutTracker> layoutTrackerProvider;
    public final Provider4<InstallInfo> installInfoProvider;
    public final Provider4<ListenerHolder<RenderEvent>> renderListenerProvider;
    public final Provider4<RenderTracker> renderTrackerProvider;
    public final Provider4<ListenerHolder<ClickEvent>> clickListenerProvider;
    public final Provider4<ListenerHolder<ImpressionEvent>> impressionListenerProvider;
    public final Provider4<EngagementTracker> engagementTrackerProvider;
    public final SettingsHelper settingsHelper;
    public final AdSession adSession;
    public final EnvironmentReader environmentReader;
    public final Provider4<LogUploader> logUploaderProvider;
    public final Provider4<Set<ListenerHolder<MetricEvent>>> metricListenerSetProvider;
    public final Provider4<MetricReporter> metricReporterProvider;
    public final Provider4<RequestCoordinator> requestCoordinatorProvider;
    /**
     * Plain holder around requestCoordinatorProvider. adRequestBuilder and the session state
     * receive this holder, not the provider itself.
     */
    public final RequestCoordinatorHolder coordinatorHolder;
    public final Provider4<ClientContext> defaultClientContextProvider;
    public final Provider4<PreloadCache> preloadCacheProvider;
    public final Provider4<ConfigWatcher> configWatcherProvider;
    /**
     * Stands in for the session state before it exists. The renderers receive this object, and its
     * delegate is assigned once, after sessionState is built.
     */
    public final DelegateProvider sessionStateProvider;
    public final Provider4<BannerRenderer> bannerRendererProvider;
    public final Provider4<InterstitialRenderer> interstitialRendererProvider;
    public final Provider4<NativeRenderer> nativeRendererProvider;
    public final Provider4<VideoRenderer> videoRendererProvider;
    public final Provider4<RewardedRenderer> rewardedRendererProvider;
    public final Provider4<AdLoader> adLoaderProvider;
    public final Provider4<MetricReporter> contextMetricReporterProvider;
    public final Provider4<PrefetchManager> prefetchManagerProvider;
    public final Provider4<DeviceStore> deviceStoreProvider;
    public final Provider4<LifecycleWatcher> lifecycleWatcherProvider;
    public final Provider4<ErrorReporter> errorReporterProvider;
    public final Provider4<MediationManager> mediationManagerProvider;

    /**
     * Runs strictly top to bottom, and each step uses only objects built above it, so moving a
     * line above one of its inputs breaks the wiring. The appContext argument is used for the
     * NetworkClient and three helpers and is not stored.
     */
    public SdkComponents(AppComponent component, AppContext appContext, SdkConfig config, Environment environment) {
        appComponent = component;
        this.reviewHolder = new ReviewContextHolder();
        this.config = config;
        this.environment = environment;
        lifecycleBus = new LifecycleBus();
        Provider4<DispatcherState> dispatcherStateProvider = component.appConfig.dispatcherStateProvider;
        // playbackProvider is reused below by viewContextProvider and adContentViewProvider, so it
        // must be created before both.
        this.playbackProvider = Providers.scoped(new PlaybackRef_Factory(dispatcherStateProvider, 0));
        // The single NetworkClient of this component; from here on the same instance is passed to
        // many of the factories and plain constructors below.
        this.networkClient = new NetworkClient(appContext);
        cacheStore = new CacheStore(environment);
        this.clockRefProvider = Providers.scoped(new ClockRef_Factory(this.networkClient, cacheStore, 0));
        // CacheHolder takes the scoped clockRefProvider, so consumers of loaderProvider go through
        // that provider rather than through a second ClockRef factory.
        this.loaderProvider = new CacheHolder(this.clockRefProvider);
        this.resourceProvider = Providers.scoped(new ResourceRef_Factory(environment, this.loaderProvider, 0));
        AppConfig appConfig = component.appConfig;
        IdProvider idProvider = appConfig.idProvider;
        // Static default clock read once and used twice: by requestFactory here and by
        // defaultClientContextProvider further down.
        ClockDefault defaultClock = SdkUtils1.defaultClock;
        // requestFactory needs resourceProvider, which in turn needs loaderProvider; that
        // dependency fixes the order of the last three steps.
        requestFactory = Providers.scoped(new ClientContext_Factory(this.networkClient, idProvider, this.resourceProvider, defaultClock, 0));
        this.observerProvider = Providers.scoped(new ObserverRef_Factory(component.timeSource, requestFactory));
        Dispatcher dispatcher = Dispatchers.dispatcher;
        // viewContextProvider combines requestFactory, playbackProvider and the static dispatcher.
        // adContentViewProvider then needs it as well as observerProvider.
        viewContextProvider = Providers.scoped(new ViewContextHolder3_Factory(requestFactory, this.playbackProvider, dispatcher, 0));
        Provider4<Executor> executorProvider = appConfig.executorProvider;
        Provider4<ClockSource> clockProvider = appConfig.clockProvider;
        adContentViewProvider = Providers.scoped(new AdContentViewProvider_Factory(this.playbackProvider, this.observerProvider, executorProvider, viewContextProvider, clockProvider));
        // Static handler passed to every listener binding below that takes one: the connection,
        // pixel, upload, form, engagement and metric bindings all receive this same object.
        ListenerHandler listenerHandler = ListenerHandlerRef.listenerHandler;
        audioContextSetProvider = Providers.scoped(new AudioContextHolder_Factory(adContentViewProvider, this.resourceProvider));
        Provider4<Context> contextProvider = appComponent.contextProvider;
        StorageConfig storageConfig = appComponent.appConfig.storageConfig;
        // retryStateProvider must exist before dispatcherProvider on the next line and before
        // sessionListenerProvider further down.
        retryStateProvider = Providers.scoped(new RetryState_Factory(contextProvider, this.networkClient, storageConfig));
        dispatcherProvider = Providers.scoped(new RxFlow_Factory(retryStateProvider));
        int setSizeHint = SetProvider.sizeHint;
        // Worked sizes: one single provider (dispatcherProvider) and three set providers
        // (authConfigSource, authConfigDefaults, audioContextSetProvider), matching capacities 1
        // and 3, so neither list grows. The lists are raw, so the compiler checks no element
        // types. By the field types, dispatcherProvider yields one ListenerHolder<AudioContext>
        // and audioContextSetProvider a Set of them, which shows which list each kind goes in.
        ArrayList authConfigProviders = new ArrayList<>(1);
        ArrayList authConfigCollections = new ArrayList<>(3);
        AuthConfigSource authConfigSource = appComponent.authConfigSource;
        authConfigCollections.add(authConfigSource);
        AuthConfigDefaults authConfigDefaults = appComponent.authConfigDefaults;
        authConfigCollections.add(authConfigDefaults);
        authConfigCollections.add(audioContextSetProvider);
        authConfigProviders.add(dispatcherProvider);
        SetProvider authConfigSet = new SetProvider<>(authConfigProviders, authConfigCollections);
        // adapterProvider is consumed only by adSession further down.
        adapterProvider = Providers.scoped(new AuthConfig_Factory(authConfigSet, 1));
        // mediaProvider comes from a shared static factory rather than a new factory object. The
        // cookie, executor pixel, executor upload, form, layout and click listeners, as well as
        // adSession, all take it.
        mediaProvider = Providers.scoped(MediaRefFactories.mediaRef);
        Provider4<Executor> cookieExecutorProvider = appComponent.appConfig.executorProvider;
        cookieProvider = Providers.scoped(new CarrierDetector_Factory(mediaProvider, cookieExecutorProvider, 0));
        // appInfoHelper goes to eventConnectionProvider, videoProvider, hashProvider and
        // adSession.
        appInfoHelper = new AppInfoHelper(appContext);
        // tokenProvider is passed to authProvider, formatResolver and adLoaderProvider.
        tokenProvider = new ResourceHelper(appContext);
        Provider4<DatabaseHelper> databaseProvider = appComponent.appConfig.databaseProvider;
        Provider4<SettingsLoader> settingsLoaderProvider = appComponent.appConfig.settingsLoaderProvider;
        this.authProvider = Providers.scoped(new AuthHelper_Factory2(databaseProvider, settingsLoaderProvider, this.networkClient, tokenProvider, 1));
        // A new CookieGenerator over config, used only by eventConnectionProvider.
        CookieGenerator cookieGenerator = new CookieGenerator(config, 1);
        TimeSource timeSource = appComponent.timeSource;
        AppConfig sharedConfig = appComponent.appConfig;
        Provider4<Executor> connectionExecutorProvider = sharedConfig.executorProvider;
        Provider4<ScheduledExecutorService> scheduledExecutorProvider = sharedConfig.scheduledExecutorProvider;
        // serverComponent, like the other component-named locals below, is the same appComponent
        // under another local name, so every value read through them comes from the one parent
        // component.
        AppComponent serverComponent = appComponent;
        Provider4<ServerContext> serverContextProvider = serverComponent.serverContextProvider;
        Provider4<PrefsState> prefsStateProvider = serverComponent.appConfig.prefsStateProvider;
        AppComponent repositoryComponent = appComponent;
        Provider4<RepositoryState> repositoryProvider = repositoryComponent.repositoryProvider;
        SchedulerConfig schedulerConfig = repositoryComponent.appConfig.schedulerConfig;
        // eventConnectionProvider is the source behind five connection listeners built below: the
        // express auth listener and the pixel, upload, session and click connection listeners. It
        // also needs authProvider from two steps up.
        this.eventConnectionProvider = Providers.scoped(new EventConnection_Factory(timeSource, connectionExecutorProvider, scheduledExecutorProvider, appInfoHelper, this.networkClient, serverContextProvider, this.authProvider, cookieGenerator, prefsStateProvider, repositoryProvider, schedulerConfig));
        // Added to the express set as a bare factory, without Providers.scoped, like the other
        // connection listeners built for the sets below.
        ListenerBinding_Factory connectionAuthListener = new ListenerBinding_Factory(this.eventConnectionProvider, listenerHandler, 0);
        // Worked sizes: three single providers (expressSource, cookieProvider,
        // connectionAuthListener) and two set providers (expressSourceSet, expressPixelGroups),
        // matching capacities 3 and 2.
        ArrayList expressProviders = new ArrayList<>(3);
        ArrayList expressCollections = new ArrayList<>(2);
        ExpressSource expressSource = appComponent.expressSource;
        expressProviders.add(expressSource);
        ExpressSourceSet expressSourceSet = appComponent.expressSourceSet;
        expressCollections.add(expressSourceSet);
        PixelGroup_Factory expressPixelGroups = appComponent.expressPixelGroups;
        expressCollections.add(expressPixelGroups);
        expressProviders.add(cookieProvider);
        expressProviders.add(connectionAuthListener);
        SetProvider expressSet = new SetProvider<>(expressProviders, expressCollections);
        // bridgeProvider is taken by reviewPromptProvider, adLoaderProvider and
        // mediationManagerProvider, so each of those must come after it.
        bridgeProvider = Providers.scoped(new ExpressFactory_Factory(expressSet));
        TimeSource videoTimeSource = appComponent.timeSource;
        Provider4<ConsentState> consentStateProvider = appComponent.appConfig.consentStateProvider;
        Provider4<EventStore> eventStoreProvider = appComponent.appConfig.eventStoreProvider;
        Provider4<DatabaseHelper> videoDatabaseProvider = appComponent.appConfig.databaseProvider;
        // videoProvider and hashProvider are both fed to the pixel, upload, render and impression
        // listener factories; each of those needs both to exist first.
        videoProvider = Providers.scoped(new VideoFrames_Factory(videoTimeSource, consentStateProvider, eventStoreProvider, appInfoHelper, this.networkClient, videoDatabaseProvider));
        TimeSource hashTimeSource = appComponent.timeSource;
        Provider4<ConsentState> hashConsentProvider = appComponent.appConfig.consentStateProvider;
        Provider4<DatabaseHelper> hashDatabaseProvider = appComponent.appConfig.databaseProvider;
        Provider4<RemoteConfig> remoteConfigProvider = appComponent.appConfig.remoteConfigProvider;
        Provider4<String> appNameProvider = appComponent.appNameProvider;
        hashProvider = Providers.scoped(new HashState_Factory(hashTimeSource, hashConsentProvider, appInfoHelper, this.networkClient, hashDatabaseProvider, remoteConfigProvider, appNameProvider));
        pixelListenerProvider = Providers.scoped(new PixelListener_Factory(videoProvider, listenerHandler, hashProvider, 1));
        Provider4<Executor> pixelExecutorProvider = appComponent.appConfig.executorProvider;
        executorPixelListenerProvider = Providers.scoped(new ExecutorBinding_Factory(mediaProvider, pixelExecutorProvider, 0));
        // This DeviceInfo_Factory class also builds deviceInfoProvider later from different
        // inputs. Here it yields the pixel set's connection listener from eventConnectionProvider.
        DeviceInfo_Factory connectionPixelListener = new DeviceInfo_Factory(this.eventConnectionProvider, listenerHandler, 0);
        // Worked sizes: five single providers (pixelSource, pixelListener, pixelListenerProvider,
        // executorPixelListenerProvider, connectionPixelListener) and two set providers
        // (pixelSourceSet, pixelListenerSet), matching capacities 5 and 2.
        ArrayList pixelProviders = new ArrayList<>(5);
        ArrayList pixelCollections = new ArrayList<>(2);
        PixelSource pixelSource = appComponent.pixelSource;
        pixelProviders.add(pixelSource);
        Provider4<ListenerHolder<PixelRef>> pixelListener = appComponent.pixelListener;
        pixelProviders.add(pixelListener);
        PixelSourceSet pixelSourceSet = appComponent.pixelSourceSet;
        pixelCollections.add(pixelSourceSet);
        PixelListenerSet pixelListenerSet = appComponent.pixelListenerSet;
        pixelCollections.add(pixelListenerSet);
        pixelProviders.add(pixelListenerProvider);
        pixelProviders.add(executorPixelListenerProvider);
        pixelProviders.add(connectionPixelListener);
        SetProvider pixelSet = new SetProvider<>(pixelProviders, pixelCollections);
        // pixelGroupProvider is shared by the request coordinator, adLoaderProvider and
        // mediationManagerProvider.
        pixelGroupProvider = Providers.scoped(new PixelGroup_Factory(pixelSet, 0));
        // uploadListenerSetProvider yields a Set and goes into the upload collection list.
        // videoUploadListenerProvider and executorUploadListenerProvider yield single holders and
        // go into the single list.
        uploadListenerSetProvider = Providers.scoped(new UploadListenerSet_Factory(adContentViewProvider, this.resourceProvider));
        videoUploadListenerProvider = Providers.scoped(new UploadListener_Factory(videoProvider, listenerHandler, hashProvider, 1));
        Provider4<Executor> uploadExecutorProvider = appComponent.appConfig.executorProvider;
        executorUploadListenerProvider = Providers.scoped(new ExecutorUploadListener_Factory(mediaProvider, uploadExecutorProvider, 0));
        Provider4<Executor> formExecutorProvider = appComponent.appConfig.executorProvider;
        formListenerProvider = Providers.scoped(new FormListener_Factory(mediaProvider, formExecutorProvider));
        signalStoreProvider = Providers.scoped(SignalStoreFactories.signalStore);
        // Binds the signal store as a form listener. signalStoreProvider is also handed to the
        // session state later, so both see the same provider.
        ListenerBinding_Factory signalFormListener = new ListenerBinding_Factory(signalStoreProvider, listenerHandler, 2);
        // Worked sizes: two single providers (formListenerProvider, signalFormListener) and one
        // set provider (formListenerSet).
        ArrayList formProviders = new ArrayList<>(2);
        ArrayList formCollections = new ArrayList<>(1);
        FormListenerSet formListenerSet = appComponent.formListenerSet;
        formCollections.add(formListenerSet);
        formProviders.add(formListenerProvider);
        formProviders.add(signalFormListener);
        SetProvider formSet = new SetProvider<>(formProviders, formCollections);
        // Chain: the form set builds formStore with networkClient, and formStore is then wrapped
        // as formUploadListener for the upload set, so the form set must be assembled before the
        // upload set.
        formStore = Providers.scoped(new ListenerBinding_Factory(formSet, this.networkClient, 1));
        ContextBinding_Factory formUploadListener = new ContextBinding_Factory(formStore, listenerHandler, 0);
        ConnectionUploadListener_Factory connectionUploadListener = new ConnectionUploadListener_Factory(this.eventConnectionProvider, listenerHandler, 0);
        // configSnapshot is created here; reviewStateProvider on the next line is the first to
        // need it.
        configSnapshot = new ConfigSnapshot(config);
        reviewStateProvider = Providers.scoped(new ReviewState_Factory(configSnapshot, this.loaderProvider, 1));
        ReviewUploadListener_Factory reviewUploadListener = new ReviewUploadListener_Factory(reviewStateProvider, 0);
        // Worked sizes: seven single providers (uploadSource, uploadListener,
        // videoUploadListenerProvider, executorUploadListenerProvider, formUploadListener,
        // connectionUploadListener, reviewUploadListener) and three set providers
        // (uploadSourceSet, uploadListenerSet, uploadListenerSetProvider), matching capacities 7
        // and 3.
        ArrayList uploadProviders = new ArrayList<>(7);
        ArrayList uploadCollections = new ArrayList<>(3);
        UploadSource uploadSource = appComponent.uploadSource;
        uploadProviders.add(uploadSource);
        Provider4<ListenerHolder<UploadEvent>> uploadListener = appComponent.uploadListener;
        uploadProviders.add(uploadListener);
        UploadSourceSet uploadSourceSet = appComponent.uploadSourceSet;
        uploadCollections.add(uploadSourceSet);
        UploadListenerSet uploadListenerSet = appComponent.uploadListenerSet;
        uploadCollections.add(uploadListenerSet);
        uploadCollections.add(uploadListenerSetProvider);
        uploadProviders.add(videoUploadListenerProvider);
        uploadProviders.add(executorUploadListenerProvider);
        uploadProviders.add(formUploadListener);
        uploadProviders.add(connectionUploadListener);
        uploadProviders.add(reviewUploadListener);
        SetProvider uploadSet = new SetProvider<>(uploadProviders, uploadCollections);
        // The request coordinator is the only consumer of uploadManagerProvider in this
        // constructor.
        uploadManagerProvider = Providers.scoped(new UploadManager_Factory(uploadSet, 0));
        Provider4<SettingsLoader> deviceSettingsLoaderProvider = appComponent.appConfig.settingsLoaderProvider;
        deviceInfoProvider = Providers.scoped(new DeviceInfo_Factory(this.networkClient, deviceSettingsLoaderProvider, 1));
        DeviceInfoListener_Factory deviceInfoListener = new DeviceInfoListener_Factory(deviceInfoProvider, 0);
        // Worked sizes: one single provider (deviceInfoListener, built over deviceInfoProvider)
        // and one set provider (deviceInfoSet).
        ArrayList deviceInfoProviders = new ArrayList<>(1);
        ArrayList deviceInfoCollections = new ArrayList<>(1);
        DeviceInfoSet deviceInfoSet = appComponent.deviceInfoSet;
        deviceInfoCollections.add(deviceInfoSet);
        deviceInfoProviders.add(deviceInfoListener);
        SetProvider deviceInfoSetProvider = new SetProvider<>(deviceInfoProviders, deviceInfoCollections);
        deviceInfoCollectionProvider = Providers.scoped(new CollectionBinding_Factory(deviceInfoSetProvider, 1));
        // Shares reviewHolder with reviewLayoutListener below and retryStateProvider with
        // dispatcherProvider above.
        sessionListenerProvider = Providers.scoped(new SessionListener_Factory(this.reviewHolder, retryStateProvider));
        ConnectionSessionListener_Factory connectionSessionListener = new ConnectionSessionListener_Factory(this.eventConnectionProvider);
        // Worked sizes: six single providers (defaultSessionListener, lifecycleSessionListener,
        // networkSessionListener, storageSessionListener, sessionListenerProvider,
        // connectionSessionListener) and three set providers (sessionSourceSet,
        // reviewPromptSessions, sessionListenerSet), matching capacities 6 and 3.
        ArrayList sessionProviders = new ArrayList<>(6);
        ArrayList sessionCollections = new ArrayList<>(3);
        Provider4<ListenerHolder<SessionEvent>> defaultSessionListener = appComponent.defaultSessionListener;
        sessionProviders.add(defaultSessionListener);
        Provider4<ListenerHolder<SessionEvent>> lifecycleSessionListener = appComponent.lifecycleSessionListener;
        sessionProviders.add(lifecycleSessionListener);
        Provider4<ListenerHolder<SessionEvent>> networkSessionListener = appComponent.networkSessionListener;
        sessionProviders.add(networkSessionListener);
        SessionSourceSet sessionSourceSet = appComponent.sessionSourceSet;
        sessionCollections.add(sessionSourceSet);
        ReviewPrompt_Factory reviewPromptSessions = appComponent.reviewPromptSessions;
        sessionCollections.add(reviewPromptSessions);
        SessionListenerSet sessionListenerSet = appComponent.sessionListenerSet;
        sessionCollections.add(sessionListenerSet);
        Provider4<ListenerHolder<SessionEvent>> storageSessionListener = appComponent.storageSessionListener;
        sessionProviders.add(storageSessionListener);
        sessionProviders.add(sessionListenerProvider);
        sessionProviders.add(connectionSessionListener);
        SetProvider sessionSet = new SetProvider<>(sessionProviders, sessionCollections);
        // sessionTrackerProvider is consumed by adSession, so it must exist before adSession is
        // built.
        sessionTrackerProvider = Providers.scoped(new SessionTracker_Factory(sessionSet, 0));
        reviewPromptProvider = Providers.scoped(new ReviewPrompt_Factory(bridgeProvider, 1));
        // The layout set's review listener combines reviewHolder with reviewPromptProvider, which
        // depends on bridgeProvider, so the express set must already be built.
        ReviewListener_Factory reviewLayoutListener = new ReviewListener_Factory(this.reviewHolder, reviewPromptProvider, 1);
        Provider4<Executor> layoutExecutorProvider = appComponent.appConfig.executorProvider;
        layoutListenerProvider = Providers.scoped(new LayoutListener_Factory(mediaProvider, layoutExecutorProvider, 0));
        // Worked sizes: two single providers (reviewLayoutListener, layoutListenerProvider) and
        // one set provider (layoutListenerSet).
        ArrayList layoutProviders = new ArrayList<>(2);
        ArrayList layoutCollections = new ArrayList<>(1);
        LayoutListenerSet layoutListenerSet = appComponent.layoutListenerSet;
        layoutCollections.add(layoutListenerSet);
        layoutProviders.add(reviewLayoutListener);
        layoutProviders.add(layoutListenerProvider);
        SetProvider layoutSet = new SetProvider<>(layoutProviders, layoutCollections);
        // Uses the same CollectionBinding_Factory class as deviceInfoCollectionProvider, with a
        // different trailing argument. layoutTrackerProvider feeds adLoaderProvider and
        // mediationManagerProvider.
        layoutTrackerProvider = Providers.scoped(new CollectionBinding_Factory(layoutSet, 0));
        // No single providers here: Collections.emptyList() is immutable, and the set comes only
        // from installInfoSet.
        List installProviders = Collections.emptyList();
        ArrayList installCollections = new ArrayList<>(1);
        InstallInfoSet installInfoSet = appComponent.installInfoSet;
        installCollections.add(installInfoSet);
        SetProvider installSet = new SetProvider<>(installProviders, installCollections);
        installInfoProvider = Providers.scoped(new InstallInfo_Factory(installSet));
        renderListenerProvider = Providers.scoped(new RenderListener_Factory(videoProvider, hashProvider));
        // Mirror case of the install set: one single provider, renderListenerProvider, and an
        // empty collection list.
        ArrayList renderProviders = new ArrayList<>(1);
        List renderCollections = Collections.emptyList();
        renderProviders.add(renderListenerProvider);
        SetProvider renderSet = new SetProvider<>(renderProviders, renderCollections);
        renderTrackerProvider = Providers.scoped(new RenderTracker_Factory(renderSet, 0));
        Provider4<Executor> clickExecutorProvider = appComponent.appConfig.executorProvider;
        clickListenerProvider = Providers.scoped(new ClickListener_Factory(mediaProvider, clickExecutorProvider, 0));
        ConnectionClickListener_Factory connectionClickListener = new ConnectionClickListener_Factory(this.eventConnectionProvider);
        ArrayList clickProviders = new ArrayList<>(2);
        ArrayList clickCollections = new ArrayList<>(1);
        ClickListenerSet clickListenerSet = appComponent.clickListenerSet;
        clickCollections.add(clickListenerSet);
        clickProviders.add(clickListenerProvider);
        clickProviders.add(connectionClickListener);
        SetProvider clickSet = new SetProvider<>(clickProviders, clickCollections);
        // clickTracker stays an unscoped factory and is not stored in a field; it is passed
        // straight into engagementTrackerProvider together with impressionSet.
        ClickTracker_Factory clickTracker = new ClickTracker_Factory(clickSet);
        impressionListenerProvider = Providers.scoped(new ImpressionListener_Factory(videoProvider, hashProvider));
        // One single provider, impressionListenerProvider, and no set providers.
        ArrayList impressionProviders = new ArrayList<>(1);
        List impressionCollections = Collections.emptyList();
        impressionProviders.add(impressionListenerProvider);
        SetProvider impressionSet = new SetProvider<>(impressionProviders, impressionCollections);
        engagementTrackerProvider = Providers.scoped(new EngagementTracker_Factory(clickTracker, impressionSet, listenerHandler, 1));
        settingsHelper = new SettingsHelper(appContext);
        Provider4<AdFormat> adFormatProvider = appComponent.adFormatProvider;
        // formatResolver is a plain object used only to build adSession.
        AdFormatResolver formatResolver = new AdFormatResolver(this.networkClient, settingsHelper, adFormatProvider, tokenProvider);
        // Worked sizes: one single provider (adSessionListener) and one set provider
        // (adSessionListenerSet).
        ArrayList adSessionProviders = new ArrayList<>(1);
        ArrayList adSessionCollections = new ArrayList<>(1);
        AdSessionListenerSet adSessionListenerSet = appComponent.adSessionListenerSet;
        adSessionCollections.add(adSessionListenerSet);
        AdSessionListener adSessionListener = appComponent.adSessionListener;
        adSessionProviders.add(adSessionListener);
        SetProvider adSessionSet = new SetProvider<>(adSessionProviders, adSessionCollections);
        AdSessionListeners adSessionListeners = new AdSessionListeners(adSessionSet);
        AdSessionConfig adSessionConfig = appComponent.adSessionConfig;
        // adSession is built directly, not through a provider, and becomes the first argument of
        // the session state factory further down. It needs adapterProvider, sessionTrackerProvider
        // and mediaProvider from above.
        adSession = new AdSession(appInfoHelper, this.networkClient, adapterProvider, sessionTrackerProvider, adSessionConfig, formatResolver, mediaProvider, adSessionListeners);
        // environmentReader is shared by logUploaderProvider, the request coordinator,
        // adRequestBuilder and environmentSessionListener.
        this.environmentReader = new EnvironmentReader(environment);
        Provider4<ClockSource> uploaderClockProvider = appComponent.appConfig.clockProvider;
        this.logUploaderProvider = Providers.scoped(new ExecutorBinding_Factory(this.environmentReader, uploaderClockProvider, 1));
        // Built with the EngagementTracker_Factory class, also used for engagementTrackerProvider,
        // but here from adContentViewProvider, listenerHandler and resourceProvider. It supplies a
        // set for the metric collection list.
        this.metricListenerSetProvider = Providers.scoped(new EngagementTracker_Factory(adContentViewProvider, listenerHandler, this.resourceProvider, 0));
        // No single providers; two set providers (uploadManagerMetrics,
        // metricListenerSetProvider).
        List metricProviders = Collections.emptyList();
        ArrayList metricCollections = new ArrayList<>(2);
        UploadManager_Factory uploadManagerMetrics = appComponent.uploadManagerMetrics;
        metricCollections.add(uploadManagerMetrics);
        metricCollections.add(this.metricListenerSetProvider);
        SetProvider metricSet = new SetProvider<>(metricProviders, metricCollections);
        Provider4<Context> metricContextProvider = appComponent.contextProvider;
        // metricReporterProvider goes to the request coordinator and mediationManagerProvider;
        // prefetchManagerProvider uses the separate contextMetricReporterProvider instead.
        metricReporterProvider = Providers.scoped(new MetricReporter_Factory(metricContextProvider, metricSet, this.networkClient, 0));
        Provider4<Context> coordinatorContextProvider = appComponent.contextProvider;
        RequestRouter requestRouter = appComponent.requestRouter;
        Provider4<PrefsState> coordinatorPrefsProvider = appComponent.appConfig.prefsStateProvider;
        IdProvider coordinatorIdProvider = appComponent.appConfig.idProvider;
        ConnectivityMonitor connectivityMonitor = appComponent.connectivityMonitor;
        Provider4<ClockSource> coordinatorClockProvider = appComponent.appConfig.clockProvider;
        Provider4<SettingsLoader> coordinatorSettingsProvider = appComponent.appConfig.settingsLoaderProvider;
        // Sixteen positional arguments. They include cacheStore directly, as well as through
        // clockRefProvider. When adding or removing an argument, keep the order in step with the
        // factory's constructor.
        requestCoordinatorProvider = Providers.scoped(new RequestCoordinator_Factory(coordinatorContextProvider, requestRouter, cacheStore, this.environmentReader, configSnapshot, coordinatorPrefsProvider, uploadManagerProvider, pixelGroupProvider, this.networkClient, coordinatorIdProvider, connectivityMonitor, adContentViewProvider, this.logUploaderProvider, coordinatorClockProvider, metricReporterProvider, coordinatorSettingsProvider));
        coordinatorHolder = new RequestCoordinatorHolder(requestCoordinatorProvider);
        IdProvider clientIdProvider = appComponent.appConfig.idProvider;
        // Both requestFactory and this field are Provider4<ClientContext>, but this one is built
        // only from the id provider and the default clock. preloadCacheProvider takes this one,
        // not requestFactory.
        defaultClientContextProvider = Providers.scoped(new ContextBinding_Factory(clientIdProvider, defaultClock, 1));
        Provider4<Executor> preloadExecutorProvider = appComponent.appConfig.executorProvider;
        AppComponent preloadComponent = appComponent;
        Provider4<Context> preloadContextProvider = preloadComponent.contextProvider;
        Provider4<ClockSource> preloadClockProvider = preloadComponent.appConfig.clockProvider;
        this.preloadCacheProvider = Providers.scoped(new PreloadCache_Factory(defaultClientContextProvider, preloadExecutorProvider, preloadContextProvider, preloadClockProvider));
        Provider4<MediationConfig> requestMediationConfig = appComponent.mediationConfigProvider;
        // adRequestBuilder needs preloadCacheProvider and coordinatorHolder, so both are built
        // just above it; it is passed only into requestExecutor.
        AdRequestBuilder adRequestBuilder = new AdRequestBuilder(requestMediationConfig, this.environmentReader, this.preloadCacheProvider, coordinatorHolder);
        Provider4<MediationConfig> sessionMediationConfig = appComponent.mediationConfigProvider;
        SessionListener_Factory environmentSessionListener = new SessionListener_Factory(sessionMediationConfig, this.environmentReader, 0);
        ConfigSource_Factory configSource = new ConfigSource_Factory(configSnapshot);
        // Uses the SessionTracker_Factory class again, here over the config source.
        // configWatcherProvider goes to requestExecutor and the session state.
        configWatcherProvider = Providers.scoped(new SessionTracker_Factory(configSource, 1));
        DeviceIdentity deviceIdentity = appComponent.deviceIdentity;
        ConnectivityMonitor requestConnectivityMonitor = appComponent.connectivityMonitor;
        Provider4<Executor> requestExecutorProvider = appComponent.appConfig.executorProvider;
        // One AdRequestExecutor instance, passed to both the rewarded renderer and the session
        // state.
        AdRequestExecutor requestExecutor = new AdRequestExecutor(deviceIdentity, requestConnectivityMonitor, this.loaderProvider, configSnapshot, adRequestBuilder, environmentSessionListener, requestExecutorProvider, configWatcherProvider);
        // Must exist before the renderer providers below, which receive it; its delegate is
        // assigned only after sessionState is built.
        this.sessionStateProvider = new DelegateProvider<>();
        bannerRendererProvider = Providers.scoped(new BannerRenderer_Factory(settingsHelper, this.sessionStateProvider, configSnapshot));
        interstitialRendererProvider = Providers.scoped(new InterstitialRenderer_Factory(settingsHelper, this.sessionStateProvider, configSnapshot));
        nativeRendererProvider = Providers.scoped(new NativeRenderer_Factory(settingsHelper, this.sessionStateProvider, configSnapshot));
        // videoRendererProvider is the one renderer built without settingsHelper;
        // rewardedRendererProvider additionally takes the time source and requestExecutor.
        videoRendererProvider = Providers.scoped(new VideoRenderer_Factory(this.sessionStateProvider, configSnapshot, 1));
        TimeSource rewardedTimeSource = appComponent.timeSource;
        rewardedRendererProvider = Providers.scoped(new RewardedRenderer_Factory(rewardedTimeSource, configSnapshot, requestExecutor, this.sessionStateProvider, 0));
        TimeSource errorTimeSource = appComponent.timeSource;
        ConnectivityMonitor errorConnectivityMonitor = appComponent.connectivityMonitor;
        // errorHandler is a plain object used only by the session state.
        NetworkErrorHandler errorHandler = new NetworkErrorHandler(errorTimeSource, errorConnectivityMonitor);
        Provider4<Executor> sessionExecutorProvider = appComponent.appConfig.executorProvider;
        AppComponent sessionComponent = appComponent;
        RequestRouter sessionRequestRouter = sessionComponent.requestRouter;
        Provider4<PrefsState> sessionPrefsProvider = sessionComponent.appConfig.prefsStateProvider;
        IdProvider sessionIdProvider = appComponent.appConfig.idProvider;
        TimeSource sessionTimeSource = appComponent.timeSource;
        Provider4<CryptoStore> cryptoStoreProvider = appComponent.appConfig.cryptoStoreProvider;
        // Nineteen positional arguments, among them the five renderer providers built above. The
        // result is held only by this local and, after the next steps, by sessionStateProvider's
        // delegate.
        Provider4 sessionState = Providers.scoped(new SessionState_Factory(adSession, sessionExecutorProvider, configSnapshot, coordinatorHolder, requestExecutor, this.loaderProvider, sessionRequestRouter, bannerRendererProvider, interstitialRendererProvider, nativeRendererProvider, videoRendererProvider, rewardedRendererProvider, errorHandler, sessionPrefsProvider, sessionIdProvider, sessionTimeSource, configWatcherProvider, signalStoreProvider,
                cryptoStoreProvider));
        // The renderers above depend on the session state, so it is bound late through the delegate.
        DelegateProvider pendingProvider = this.sessionStateProvider;
        // Binding happens once: if a delegate is already set, construction fails with
        // IllegalStateException instead of replacing it.
        if (pendingProvider.delegate != null) {
            throw new IllegalStateException();
        }
        // From this assignment on, sessionStateProvider carries the session state. The renderer
        // providers were given that same holder object earlier, which is how they reach the state
        // built after them.
        pendingProvider.delegate = sessionState;
        Provider4<AdQueue> adQueueProvider = appComponent.adQueueProvider;
        Provider4<RenderQueue> renderQueueProvider = appComponent.renderQueueProvider;
        // adLoaderProvider and mediationManagerProvider share pixelGroupProvider, bridgeProvider,
        // layoutTrackerProvider and the app's ad and render queues.
        adLoaderProvider = Providers.scoped(new AdLoader_Factory(pixelGroupProvider, bridgeProvider, adQueueProvider, layoutTrackerProvider, renderQueueProvider, this.networkClient, tokenProvider));
        Provider4<Context> reporterContextProvider = appComponent.contextProvider;
        // contextMetricReporterProvider differs from metricReporterProvider: it uses only context
        // and networkClient, without the metric set, and prefetchManagerProvider is its only user.
        contextMetricReporterProvider = Providers.scoped(new MetricReporterBinding_Factory(reporterContextProvider, this.networkClient, 0));
        Provider4<Executor> prefetchExecutorProvider = appComponent.appConfig.executorProvider;
        prefetchManagerProvider = Providers.scoped(new PrefetchManager_Factory(prefetchExecutorProvider, this.preloadCacheProvider, contextMetricReporterProvider, 1));
        Provider4<Context> storeContextProvider = appComponent.contextProvider;
        IdProvider storeIdProvider = appComponent.appConfig.idProvider;
        DeviceSettings deviceSettings = appComponent.appConfig.deviceSettings;
        deviceStoreProvider = Providers.scoped(new DeviceStore_Factory(storeContextProvider, storeIdProvider, this.networkClient, deviceSettings));
        Provider4<Context> watcherContextProvider = appComponent.contextProvider;
        // lifecycleWatcherProvider receives the lifecycleBus field created at the start of the
        // constructor, so the watcher and this component hold the same bus.
        lifecycleWatcherProvider = Providers.scoped(new LifecycleWatcher_Factory(lifecycleBus, watcherContextProvider, deviceStoreProvider));
        // No single providers; one set provider (errorListenerSet).
        List errorProviders = Collections.emptyList();
        ArrayList errorCollections = new ArrayList<>(1);
        ErrorListenerSet errorListenerSet = appComponent.errorListenerSet;
        errorCollections.add(errorListenerSet);
        SetProvider errorSet = new SetProvider<>(errorProviders, errorCollections);
        this.errorReporterProvider = Providers.scoped(new ErrorReporter_Factory(errorSet));
        Provider4<AdQueue> mediationQueueProvider = appComponent.adQueueProvider;
        AppComponent mediationComponent = appComponent;
        Provider4<RenderQueue> mediationRenderQueueProvider = mediationComponent.renderQueueProvider;
        Provider4<Executor> mediationExecutorProvider = mediationComponent.appConfig.executorProvider;
        Provider4<PrefsState> mediationPrefsProvider = appComponent.appConfig.prefsStateProvider;
        Provider4<DatabaseHelper> mediationDatabaseProvider = appComponent.appConfig.databaseProvider;
        Provider4<SettingsLoader> mediationSettingsProvider = appComponent.appConfig.settingsLoaderProvider;
        Provider4<EventStore> mediationEventStoreProvider = appComponent.appConfig.eventStoreProvider;
        Provider4<RemoteConfig> mediationRemoteConfigProvider = appComponent.appConfig.remoteConfigProvider;
        // Takes sixteen arguments, including lifecycleWatcherProvider and errorReporterProvider
        // built just above, so it has to stay after them.
        mediationManagerProvider = Providers.scoped(new MediationManager_Factory(pixelGroupProvider, bridgeProvider, mediationQueueProvider, layoutTrackerProvider, mediationRenderQueueProvider, mediationExecutorProvider, metricReporterProvider, adContentViewProvider, lifecycleWatcherProvider, deviceStoreProvider, mediationPrefsProvider, this.errorReporterProvider, mediationDatabaseProvider, mediationSettingsProvider, mediationEventStoreProvider, mediationRemoteConfigProvider));
    }

    /**
     * Calls get() on sessionStateProvider, whose delegate the constructor set to sessionState, and
     * casts the result. The holder is raw, so a value of any other type fails here with
     * ClassCastException rather than at binding time.
     */
    public final SessionState getSessionState() {
        return (SessionState) sessionStateProvider.get();
    }
}
