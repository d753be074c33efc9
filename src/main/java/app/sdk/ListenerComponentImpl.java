/*
 * Wires a graph of providers for listeners and notifiers, taking context, executors and request,
 * storage and plugin services from the parent component and its core. Each notifier draws on a
 * ProviderSetFactory that merges single-entry providers with providers of whole sets, some
 * contributed by the parent and some built here. The constructor assigns the fields in dependency
 * order, because each factory receives providers already assigned above it. It calls get on none
 * of them; getEventNotifier is the one place in this class where a provider is resolved.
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

/**
 * getEventNotifier is its only override; every other provider is reachable only as a public field.
 */
public final class ListenerComponentImpl extends ListenerComponent {
    /**
     * Source of the context, appModule and listener contributions, and, through its core, of the
     * shared executors and the request, storage, plugin and server services.
     */
    public final ParentComponent parent;
    /**
     * Created fresh for each component, unlike configModule and eventModule, which the caller
     * passes in.
     */
    public final StateModule stateModule;
    public final ConfigModule configModule;
    public final EventModule eventModule;
    public final DeviceModule deviceModule;
    public final ConfigProvider configProvider;
    /**
     * Raw-typed provider; both startListenerEntry and stateListenerEntry are built on top of it.
     */
    public final InstanceProvider contextListener;
    public final InstanceProvider<ListenerEntry<StartListener>> startListenerEntry;
    public final InstanceProvider<DeviceState> deviceState;
    public final InstanceProvider<JSONObject> configJson;
    public final InstanceProvider<ConfigStore> configStore;
    public final InstanceProvider<ConfigReader> configReader;
    public final InstanceProvider<ConfigParser> configParser;
    public final InstanceProvider<ListenerConfig> listenerConfig;
    public final InstanceProvider<Set<ListenerEntry<StartListener>>> startListeners;
    public final InstanceProvider<StartNotifier> startNotifier;
    public final InstanceProvider<SharedListener> sharedListener;
    public final InstanceProvider<ListenerEntry<OpenListener>> sharedOpenListener;
    public final InstanceProvider<RequestTracker> requestTracker;
    public final InstanceProvider<EventController> eventController;
    public final InstanceProvider<OpenNotifier> openNotifier;
    public final InstanceProvider<PrimaryLoader> primaryLoader;
    public final InstanceProvider<SecondaryLoader> secondaryLoader;
    public final InstanceProvider<ListenerEntry<CloseListener>> loaderCloseListener;
    public final InstanceProvider<ListenerEntry<CloseListener>> sharedCloseListener;
    public final InstanceProvider<CloseNotifier> closeNotifier;
    public final InstanceProvider<ListenerEntry<EventListener>> loaderEventListener;
    public final InstanceProvider<ListenerEntry<EventListener>> sharedEventListener;
    public final InstanceProvider<ListenerEntry<FetchListener>> sharedFetchListener;
    public final InstanceProvider<FetchNotifier> fetchNotifier;
    public final InstanceProvider<Set<ListenerEntry<EventListener>>> configEventListeners;
    public final InstanceProvider<EventNotifier> eventNotifier;
    public final InstanceProvider<OverlayController> overlayController;
    public final InstanceProvider<OverlayNotifier> overlayNotifier;
    public final InstanceProvider<ListenerEntry<StopListener>> sharedStopListener;
    public final InstanceProvider<StopNotifier> stopNotifier;
    public final InstanceProvider<EventCoordinator> eventCoordinator;
    public final InstanceProvider<ListenerEntry<StateListener>> stateListenerEntry;
    public final InstanceProvider<StateNotifier> stateNotifier;
    public final InstanceProvider<OpenNotifierHandle> openNotifierHandle;
    public final InstanceProvider<ListenerEntry<ResumeListener>> sharedResumeListener;
    public final InstanceProvider<ResumeNotifier> resumeNotifier;
    public final InstanceProvider<SessionNotifier> sessionNotifier;
    public final InstanceProvider<ListenerEntry<ErrorListener>> loaderErrorListener;
    public final InstanceProvider<ErrorNotifier> errorNotifier;
    public final InstanceProvider<ListenerEntry<CompleteListener>> sharedCompleteListener;
    public final InstanceProvider<ListenerEntry<ProgressListener>> loaderProgressListener;
    public final InstanceProvider<CompleteNotifier> completeNotifier;
    public final InstanceProvider<Set<ListenerEntry<VisibilityListener>>> visibilityListeners;
    public final InstanceProvider<VisibilityNotifier> visibilityNotifier;
    public final InstanceProvider<DeviceInfoCollector> deviceInfoCollector;
    public final InstanceProvider<DeviceReport> deviceReport;
    public final InstanceProvider<ReportNotifier> reportNotifier;
    public final InstanceProvider<EventPipeline> eventPipeline;

    public ListenerComponentImpl(ParentComponent parent, ConfigModule configModule, EventModule eventModule) {
        this.parent = parent;
        this.stateModule = new StateModule();
        this.configModule = configModule;
        this.eventModule = eventModule;
        this.deviceModule = new DeviceModule();
        // One ConfigProvider over configModule, shared by most factories below, so every consumer
        // reads configuration through the same instance.
        this.configProvider = new ConfigProvider(configModule);
        InstanceProvider<Context> context = parent.context;
        CoreComponent core = parent.core;
        CoreSettings coreSettings = core.coreSettings;
        contextListener = CachedProvider.of(new ContextListenerFactory(context, this.configProvider, coreSettings));
        startListenerEntry = CachedProvider.of(new StartListenerEntryFactory(contextListener));
        InstanceProvider<DeviceInfo> deviceInfo = core.deviceInfo;
        // deviceState is consumed by configParser and listenerConfig below, so it must be assigned
        // before either of them.
        this.deviceState = CachedProvider.of(new DeviceStateFactory(deviceInfo, 0));
        this.configJson = CachedProvider.of(new ConfigJsonFactory(this.configProvider));
        AppInfo appInfo = core.appInfo;
        TimeSource timeSource = TimeSources.DEFAULT;
        // Forms the chain configJson, then configStore, then configReader and configParser, then
        // listenerConfig; each link needs the one before it already assigned.
        this.configStore = CachedProvider.of(new ConfigStoreFactory(this.configProvider, appInfo, this.configJson, timeSource, 0));
        configReader = CachedProvider.of(new ConfigReaderFactory(parent.appModule, this.configStore));
        ValueMapper valueMapper = ValueMappers.DEFAULT;
        this.configParser = CachedProvider.of(new ConfigParserFactory(this.configStore, this.deviceState, valueMapper, 0));
        InstanceProvider<Executor> executor = core.executor;
        InstanceProvider<TaskScheduler> taskScheduler = core.taskScheduler;
        // listenerConfig feeds startListeners, configEventListeners, visibilityListeners and
        // eventPipeline, so it must come before all four.
        listenerConfig = CachedProvider.of(new ListenerConfigFactory(this.deviceState, configReader, executor, this.configParser, taskScheduler));
        // One shared callback executor, handed to the controller, loader, fetch and visibility
        // listener factories and to completeNotifier.
        CallbackExecutor callbackExecutor = CallbackExecutors.DEFAULT;
        startListeners = CachedProvider.of(new StartListenerSetFactory(listenerConfig, this.configJson));
        int setCount = ProviderSetFactory.count;
        // Each set factory takes single entries first, then whole contributed sets.
        ArrayList startEntries = new ArrayList<>(1);
        // The start set has one single entry, startListenerEntry, and three set providers: the
        // parent's default and module sets plus the config-driven startListeners. Every list in
        // this constructor is sized exactly to what is added to it, but the capacity is only a
        // sizing hint.
        ArrayList startSets = new ArrayList<>(3);
        ((List) startSets).add(parent.defaultStartListeners);
        ((List) startSets).add(parent.moduleStartListeners);
        ((List) startEntries).add(startListenerEntry);
        ((List) startSets).add(startListeners);
        ProviderSetFactory startSetFactory = new ProviderSetFactory<>((List) startEntries, (List) startSets);
        startNotifier = CachedProvider.of(new StartNotifierFactory(startSetFactory, 1));
        // A single SharedListeners instance backs all seven shared* listener adapters below (open,
        // close, event, fetch, stop, resume, complete), each paired with the core executor.
        sharedListener = CachedProvider.of(SharedListeners.DEFAULT);
        // This local and the later *ListenerExecutor locals all read the same parent.core.executor
        // provider.
        InstanceProvider<Executor> openListenerExecutor = core.executor;
        sharedOpenListener = CachedProvider.of(new SharedOpenListenerFactory(sharedListener, openListenerExecutor, 0));
        // Plain, unwrapped providers over configModule; configValueProvider goes to
        // eventController and to both loaders, while configOptionsProvider goes only to
        // requestTracker.
        ConfigValueProvider configValueProvider = new ConfigValueProvider(configModule);
        ConfigOptionsProvider configOptionsProvider = new ConfigOptionsProvider(configModule);
        InstanceProvider<RequestSettings> requestSettings = this.parent.core.requestSettings;
        InstanceProvider<RequestClient> requestClient = this.parent.core.requestClient;
        requestTracker = CachedProvider.of(new RequestTrackerFactory(requestSettings, requestClient, this.configProvider, configOptionsProvider, 1));
        // The same factory class as startNotifier's, here built over eventModule and passed only
        // into eventController.
        StartNotifierFactory eventModuleFactory = new StartNotifierFactory(eventModule, 0);
        AppModule appModule = this.parent.appModule;
        CoreComponent controllerCore = this.parent.core;
        InstanceProvider<Executor> controllerExecutor = controllerCore.executor;
        InstanceProvider<ScheduledExecutorService> scheduledExecutor = controllerCore.scheduledExecutor;
        ParentComponent networkParent = this.parent;
        InstanceProvider<NetworkState> networkState = networkParent.networkState;
        InstanceProvider<HttpService> httpService = networkParent.core.httpService;
        ParentComponent privacyParent = this.parent;
        InstanceProvider<PrivacySettings> privacySettings = privacyParent.privacySettings;
        ConsentProvider consentProvider = privacyParent.core.consentProvider;
        // eventController takes eleven dependencies and is the source of five controller listeners
        // (open, close, event, state, complete), so it must be assigned before any of them.
        eventController = CachedProvider.of(new EventControllerFactory(appModule, controllerExecutor, scheduledExecutor, configValueProvider, this.configProvider, networkState, requestTracker, eventModuleFactory, httpService, privacySettings, consentProvider));
        // Unlike sharedOpenListener, this factory is added to the entry list without a
        // CachedProvider wrapper.
        ControllerOpenListenerFactory controllerOpenListener = new ControllerOpenListenerFactory(eventController, callbackExecutor, 0);
        // Open set: three entries (the parent's module listener, sharedOpenListener,
        // controllerOpenListener) and two parent-contributed set providers.
        ArrayList openEntries = new ArrayList<>(3);
        ArrayList openSets = new ArrayList<>(2);
        ModuleListenerFactory moduleOpenListener = this.parent.moduleOpenListener;
        ((List) openEntries).add(moduleOpenListener);
        OpenListenerContribution openListenerContribution = this.parent.openListenerContribution;
        ((List) openSets).add(openListenerContribution);
        CloseNotifierFactory openListenerSetFactory = this.parent.openListenerSetFactory;
        ((List) openSets).add(openListenerSetFactory);
        ((List) openEntries).add(sharedOpenListener);
        ((List) openEntries).add(controllerOpenListener);
        ProviderSetFactory openSetFactory = new ProviderSetFactory<>((List) openEntries, (List) openSets);
        // openNotifier is consumed by openNotifierHandle and eventPipeline further down.
        openNotifier = CachedProvider.of(new OpenNotifierFactory(openSetFactory));
        AppModule loaderModule = this.parent.appModule;
        InstanceProvider<PluginRegistry> pluginRegistry = this.parent.core.pluginRegistry;
        InstanceProvider<StorageService> storageService = this.parent.core.storageService;
        InstanceProvider<RequestSettings> loaderSettings = this.parent.core.requestSettings;
        // The two loaders share appModule, pluginRegistry, requestSettings and
        // configValueProvider. Only primaryLoader uses storageService, and only secondaryLoader
        // uses serverConfig and appIdentifier.
        primaryLoader = CachedProvider.of(new PrimaryLoaderFactory(loaderModule, pluginRegistry, storageService, configValueProvider, this.configProvider, loaderSettings));
        AppModule secondaryModule = this.parent.appModule;
        InstanceProvider<PluginRegistry> secondaryRegistry = this.parent.core.pluginRegistry;
        InstanceProvider<RequestSettings> secondarySettings = this.parent.core.requestSettings;
        InstanceProvider<ServerConfig> serverConfig = this.parent.core.serverConfig;
        InstanceProvider<String> appIdentifier = this.parent.appIdentifier;
        secondaryLoader = CachedProvider.of(new SecondaryLoaderFactory(secondaryModule, secondaryRegistry, configValueProvider, this.configProvider, secondarySettings, serverConfig, appIdentifier));
        // The loader close, event, error and progress listeners are each built from both loaders
        // together.
        loaderCloseListener = CachedProvider.of(new LoaderCloseListenerFactory(primaryLoader, callbackExecutor, secondaryLoader, 1));
        InstanceProvider<Executor> closeListenerExecutor = this.parent.core.executor;
        sharedCloseListener = CachedProvider.of(new SharedCloseListenerFactory(sharedListener, closeListenerExecutor, 0));
        ControllerCloseListenerFactory controllerCloseListener = new ControllerCloseListenerFactory(eventController, callbackExecutor, 0);
        // Close set: five entries (two from the parent, then the loader, shared and controller
        // listeners) and two parent-contributed set providers.
        ArrayList closeEntries = new ArrayList<>(5);
        ArrayList closeSets = new ArrayList<>(2);
        ModuleEntryFactory moduleCloseListener = this.parent.moduleCloseListener;
        ((List) closeEntries).add(moduleCloseListener);
        InstanceProvider<ListenerEntry<CloseListener>> closeListenerEntry = this.parent.closeListenerEntry;
        ((List) closeEntries).add(closeListenerEntry);
        CloseListenerContribution closeListenerContribution = this.parent.closeListenerContribution;
        ((List) closeSets).add(closeListenerContribution);
        CloseListenerSetContribution closeListenerSetContribution = this.parent.closeListenerSetContribution;
        ((List) closeSets).add(closeListenerSetContribution);
        ((List) closeEntries).add(loaderCloseListener);
        ((List) closeEntries).add(sharedCloseListener);
        ((List) closeEntries).add(controllerCloseListener);
        ProviderSetFactory closeSetFactory = new ProviderSetFactory<>((List) closeEntries, (List) closeSets);
        // closeNotifier is consumed only by eventPipeline at the end of the constructor.
        closeNotifier = CachedProvider.of(new CloseNotifierFactory(closeSetFactory, 0));
        loaderEventListener = CachedProvider.of(new LoaderEventListenerFactory(primaryLoader, callbackExecutor, secondaryLoader, 1));
        InstanceProvider<Executor> eventListenerExecutor = this.parent.core.executor;
        sharedEventListener = CachedProvider.of(new SharedEventListenerFactory(sharedListener, eventListenerExecutor, 0));
        InstanceProvider<Executor> fetchListenerExecutor = this.parent.core.executor;
        sharedFetchListener = CachedProvider.of(new SharedFetchListenerFactory(sharedListener, fetchListenerExecutor));
        // Fetch set: one entry, sharedFetchListener, plus the parent's fetch contribution.
        ArrayList fetchEntries = new ArrayList<>(1);
        ArrayList fetchSets = new ArrayList<>(1);
        FetchListenerContribution fetchListenerContribution = this.parent.fetchListenerContribution;
        ((List) fetchSets).add(fetchListenerContribution);
        ((List) fetchEntries).add(sharedFetchListener);
        ProviderSetFactory fetchSetFactory = new ProviderSetFactory<>((List) fetchEntries, (List) fetchSets);
        // fetchNotifier is built before fetchEventListener and fetchStopListener because both take
        // it as input.
        fetchNotifier = CachedProvider.of(new ControllerOpenListenerFactory(fetchSetFactory, this.configProvider, 1));
        FetchEventListenerFactory fetchEventListener = new FetchEventListenerFactory(fetchNotifier, callbackExecutor, 0);
        ControllerEventListenerFactory controllerEventListener = new ControllerEventListenerFactory(eventController, callbackExecutor, 0);
        // Config-driven event listener set, built from listenerConfig and configJson like
        // startListeners above.
        configEventListeners = CachedProvider.of(new EventListenerSetFactory(listenerConfig, this.configJson));
        // Event set: six entries (two from the parent, then loader, shared, fetch and controller
        // listeners) and three set providers (two from the parent plus configEventListeners).
        ArrayList eventEntries = new ArrayList<>(6);
        ArrayList eventSets = new ArrayList<>(3);
        EventListenerContribution eventListenerContribution = this.parent.eventListenerContribution;
        ((List) eventEntries).add(eventListenerContribution);
        InstanceProvider<ListenerEntry<EventListener>> eventListenerEntry = this.parent.eventListenerEntry;
        ((List) eventEntries).add(eventListenerEntry);
        EventListenerSetContribution eventListenerSetContribution = this.parent.eventListenerSetContribution;
        ((List) eventSets).add(eventListenerSetContribution);
        EventListenerModuleContribution eventListenerModuleContribution = this.parent.eventListenerModuleContribution;
        ((List) eventSets).add(eventListenerModuleContribution);
        ((List) eventEntries).add(loaderEventListener);
        ((List) eventEntries).add(sharedEventListener);
        ((List) eventEntries).add(fetchEventListener);
        ((List) eventEntries).add(controllerEventListener);
        ((List) eventSets).add(configEventListeners);
        ProviderSetFactory eventSetFactory = new ProviderSetFactory<>((List) eventEntries, (List) eventSets);
        // eventNotifier must exist before eventCoordinator, which combines it with stopNotifier.
        eventNotifier = CachedProvider.of(new EventNotifierFactory(eventSetFactory, 0));
        InstanceProvider<RequestClient> overlayClient = this.parent.core.requestClient;
        // Built from configProvider and the core request client; overlayListener is its only
        // consumer here.
        overlayController = CachedProvider.of(new ControllerCloseListenerFactory(this.configProvider, overlayClient, 1));
        OverlayListenerFactory overlayListener = new OverlayListenerFactory(overlayController, 0);
        ArrayList overlayEntries = new ArrayList<>(1);
        ArrayList overlaySets = new ArrayList<>(1);
        OverlayListenerContribution overlayListenerContribution = this.parent.overlayListenerContribution;
        ((List) overlaySets).add(overlayListenerContribution);
        ((List) overlayEntries).add(overlayListener);
        ProviderSetFactory overlaySetFactory = new ProviderSetFactory<>((List) overlayEntries, (List) overlaySets);
        // Overlay set: overlayListener as the single entry plus the parent's overlay contribution.
        overlayNotifier = CachedProvider.of(new NotifierSetFactory(overlaySetFactory, 1));
        InstanceProvider<Executor> stopListenerExecutor = this.parent.core.executor;
        sharedStopListener = CachedProvider.of(new SharedStopListenerFactory(sharedListener, stopListenerExecutor, 1));
        // Stop set: sharedStopListener and this fetch-based listener as entries, plus one
        // parent-contributed set.
        FetchStopListenerFactory fetchStopListener = new FetchStopListenerFactory(fetchNotifier);
        ArrayList stopEntries = new ArrayList<>(2);
        ArrayList stopSets = new ArrayList<>(1);
        DeviceStateFactory stopListenerContribution = this.parent.stopListenerContribution;
        ((List) stopSets).add(stopListenerContribution);
        ((List) stopEntries).add(sharedStopListener);
        ((List) stopEntries).add(fetchStopListener);
        ProviderSetFactory stopSetFactory = new ProviderSetFactory<>((List) stopEntries, (List) stopSets);
        stopNotifier = CachedProvider.of(new StopNotifierFactory(stopSetFactory, 0));
        // eventCoordinator feeds moduleStateListener and moduleVisibilityListener, both paired
        // with eventModule.
        eventCoordinator = CachedProvider.of(new EventCoordinatorFactory(this.configProvider, eventNotifier, stopNotifier, 0));
        ModuleEntryFactory moduleStateListener = new ModuleEntryFactory(eventModule, eventCoordinator, 0);
        // Combines the component's own stateModule with contextListener.
        stateListenerEntry = CachedProvider.of(new StateListenerEntryFactory(this.stateModule, contextListener));
        ControllerStateListenerFactory controllerStateListener = new ControllerStateListenerFactory(eventController);
        // State set: six entries (four parent listeners, stateListenerEntry,
        // controllerStateListener) and four set providers, three from the parent plus
        // moduleStateListener.
        ArrayList stateEntries = new ArrayList<>(6);
        ArrayList stateSets = new ArrayList<>(4);
        InstanceProvider<ListenerEntry<StateListener>> primaryStateListener = this.parent.primaryStateListener;
        ((List) stateEntries).add(primaryStateListener);
        InstanceProvider<ListenerEntry<StateListener>> secondaryStateListener = this.parent.secondaryStateListener;
        ((List) stateEntries).add(secondaryStateListener);
        InstanceProvider<ListenerEntry<StateListener>> tertiaryStateListener = this.parent.tertiaryStateListener;
        ((List) stateEntries).add(tertiaryStateListener);
        StateListenerContribution stateListenerContribution = this.parent.stateListenerContribution;
        ((List) stateSets).add(stateListenerContribution);
        OpenNotifierHandleFactory stateListenerHandle = this.parent.stateListenerHandle;
        ((List) stateSets).add(stateListenerHandle);
        StateListenerSetContribution stateListenerSetContribution = this.parent.stateListenerSetContribution;
        ((List) stateSets).add(stateListenerSetContribution);
        InstanceProvider<ListenerEntry<StateListener>> additionalStateListener = this.parent.additionalStateListener;
        ((List) stateEntries).add(additionalStateListener);
        ((List) stateSets).add(moduleStateListener);
        ((List) stateEntries).add(stateListenerEntry);
        ((List) stateEntries).add(controllerStateListener);
        ProviderSetFactory stateSetFactory = new ProviderSetFactory<>((List) stateEntries, (List) stateSets);
        stateNotifier = CachedProvider.of(new StateNotifierFactory(stateSetFactory, 0));
        // openNotifierHandle wraps openNotifier and is used only to build resumeListenerEntry
        // together with stateModule.
        openNotifierHandle = CachedProvider.of(new OpenNotifierHandleFactory(openNotifier, 1));
        ResumeListenerEntryFactory resumeListenerEntry = new ResumeListenerEntryFactory(this.stateModule, openNotifierHandle, 1);
        InstanceProvider<Executor> resumeListenerExecutor = this.parent.core.executor;
        sharedResumeListener = CachedProvider.of(new SharedResumeListenerFactory(sharedListener, resumeListenerExecutor, 0));
        ArrayList resumeEntries = new ArrayList<>(2);
        ArrayList resumeSets = new ArrayList<>(1);
        ResumeListenerContribution resumeListenerContribution = this.parent.resumeListenerContribution;
        ((List) resumeSets).add(resumeListenerContribution);
        ((List) resumeEntries).add(resumeListenerEntry);
        ((List) resumeEntries).add(sharedResumeListener);
        ProviderSetFactory resumeSetFactory = new ProviderSetFactory<>((List) resumeEntries, (List) resumeSets);
        resumeNotifier = CachedProvider.of(new NotifierSetFactory(resumeSetFactory, 0));
        // The session notifier has no single entries and draws only on the parent's contributed
        // set.
        List sessionEntries = Collections.emptyList();
        ArrayList sessionSets = new ArrayList<>(1);
        SessionListenerContribution sessionListenerContribution = this.parent.sessionListenerContribution;
        ((List) sessionSets).add(sessionListenerContribution);
        ProviderSetFactory sessionSetFactory = new ProviderSetFactory<>((List) sessionEntries, (List) sessionSets);
        sessionNotifier = CachedProvider.of(new SessionNotifierFactory(sessionSetFactory));
        loaderErrorListener = CachedProvider.of(new LoaderErrorListenerFactory(primaryLoader, secondaryLoader));
        ArrayList errorEntries = new ArrayList<>(1);
        // The error notifier has no contributed sets; its only entry is the loader error listener.
        List errorSets = Collections.emptyList();
        ((List) errorEntries).add(loaderErrorListener);
        ProviderSetFactory errorSetFactory = new ProviderSetFactory<>((List) errorEntries, (List) errorSets);
        errorNotifier = CachedProvider.of(new ErrorNotifierFactory(errorSetFactory, 0));
        InstanceProvider<Executor> completeListenerExecutor = this.parent.core.executor;
        sharedCompleteListener = CachedProvider.of(new SharedCompleteListenerFactory(sharedListener, completeListenerExecutor, 0));
        ControllerCompleteListenerFactory controllerCompleteListener = new ControllerCompleteListenerFactory(eventController);
        ArrayList completeEntries = new ArrayList<>(2);
        ArrayList completeSets = new ArrayList<>(1);
        CompleteListenerContribution completeListenerContribution = this.parent.completeListenerContribution;
        ((List) completeSets).add(completeListenerContribution);
        ((List) completeEntries).add(sharedCompleteListener);
        ((List) completeEntries).add(controllerCompleteListener);
        ProviderSetFactory completeSetFactory = new ProviderSetFactory<>((List) completeEntries, (List) completeSets);
        // The complete listeners are merged here, and completeNotifier then combines them with the
        // loader progress set and the callback executor.
        CompleteListenerSetFactory completeListenerSet = new CompleteListenerSetFactory(completeSetFactory);
        loaderProgressListener = CachedProvider.of(new LoaderProgressListenerFactory(primaryLoader, secondaryLoader));
        ArrayList progressEntries = new ArrayList<>(1);
        List progressSets = Collections.emptyList();
        ((List) progressEntries).add(loaderProgressListener);
        ProviderSetFactory progressSetFactory = new ProviderSetFactory<>((List) progressEntries, (List) progressSets);
        completeNotifier = CachedProvider.of(new CompleteNotifierFactory(completeListenerSet, progressSetFactory, callbackExecutor, 1));
        // Mirrors moduleStateListener: eventModule plus eventCoordinator, here feeding the
        // visibility set.
        ModuleListenerFactory moduleVisibilityListener = new ModuleListenerFactory(eventModule, eventCoordinator, 0);
        // Config-driven visibility listener set, built from listenerConfig, the callback executor
        // and configJson.
        visibilityListeners = CachedProvider.of(new CompleteNotifierFactory(listenerConfig, callbackExecutor, this.configJson, 0));
        // Visibility uses no single entries, only three set providers: the parent's contribution,
        // moduleVisibilityListener and visibilityListeners.
        List visibilityEntries = Collections.emptyList();
        ArrayList visibilitySets = new ArrayList<>(3);
        EventNotifierFactory visibilityListenerContribution = this.parent.visibilityListenerContribution;
        ((List) visibilitySets).add(visibilityListenerContribution);
        ((List) visibilitySets).add(moduleVisibilityListener);
        ((List) visibilitySets).add(visibilityListeners);
        ProviderSetFactory visibilitySetFactory = new ProviderSetFactory<>((List) visibilityEntries, (List) visibilitySets);
        InstanceProvider<Context> visibilityContext = this.parent.context;
        // visibilityNotifier also takes the parent context and configProvider, and is consumed by
        // eventPipeline.
        visibilityNotifier = CachedProvider.of(new VisibilityNotifierFactory(visibilityContext, visibilitySetFactory, this.configProvider, 0));
        InstanceProvider<Context> collectorContext = this.parent.context;
        AppInfo collectorAppInfo = this.parent.core.appInfo;
        StopNotifierFactory stopNotifierFactory = this.parent.core.stopNotifierFactory;
        // deviceInfoCollector is shared by deviceReport and eventPipeline, so it must precede
        // both.
        deviceInfoCollector = CachedProvider.of(new DeviceInfoCollectorFactory(collectorContext, collectorAppInfo, this.configProvider, stopNotifierFactory));
        InstanceProvider<Context> reportContext = this.parent.context;
        // Uses the component-owned deviceModule created at the top of the constructor.
        deviceReport = CachedProvider.of(new DeviceReportFactory(this.deviceModule, reportContext, deviceInfoCollector));
        // The report notifier, like the session notifier, relies only on the parent's contributed
        // set.
        List reportEntries = Collections.emptyList();
        ArrayList reportSets = new ArrayList<>(1);
        ReportListenerContribution reportListenerContribution = this.parent.reportListenerContribution;
        ((List) reportSets).add(reportListenerContribution);
        ProviderSetFactory reportSetFactory = new ProviderSetFactory<>((List) reportEntries, (List) reportSets);
        reportNotifier = CachedProvider.of(new ReportNotifierFactory(reportSetFactory));
        InstanceProvider<NotifierRegistry> notifierRegistry = this.parent.notifierRegistry;
        ParentComponent pipelineParent = this.parent;
        InstanceProvider<ErrorReporter> errorReporter = pipelineParent.errorReporter;
        InstanceProvider<Executor> pipelineExecutor = pipelineParent.core.executor;
        InstanceProvider<HttpService> pipelineHttpService = this.parent.core.httpService;
        InstanceProvider<RequestSettings> pipelineSettings = this.parent.core.requestSettings;
        InstanceProvider<RequestClient> pipelineClient = this.parent.core.requestClient;
        InstanceProvider<StorageService> pipelineStorage = this.parent.core.storageService;
        InstanceProvider<ServerConfig> pipelineServerConfig = this.parent.core.serverConfig;
        // Assigned last because it depends on the close, open, resume, visibility and report
        // notifiers, listenerConfig, deviceReport and deviceInfoCollector, besides core services.
        eventPipeline = CachedProvider.of(new EventPipelineFactory(closeNotifier, openNotifier, notifierRegistry, resumeNotifier, errorReporter, pipelineExecutor, visibilityNotifier, listenerConfig, deviceReport, deviceInfoCollector, pipelineHttpService, reportNotifier, pipelineSettings, pipelineClient, pipelineStorage, pipelineServerConfig));
    }

    /**
     * Resolves the event notifier on demand through its provider; the constructor itself never
     * calls get.
     */
    @Override
    public final EventNotifier getEventNotifier() {
        return eventNotifier.get();
    }
}
