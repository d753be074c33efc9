/*
 * Builds the object graph behind one app open ad request and turns it into the loader objects that
 * request runs on. The constructor takes the parent component and per-request inputs such as the
 * ViewParams, AdSettings and AdEventHub, and chains them into providers. Each provider is built
 * from fields assigned earlier, so the order of assignment is also the order of dependencies.
 * buildAd then reads those providers and the parent's providers to assemble an AdBuilder from a
 * session factory, a settings bundle, an AdLoadFlow, request metadata carrying 29 signal sources
 * and a NetworkLoader. buildCall wraps the component in an AdCall, and getRenderer,
 * getSignalsHelper and getEventTracker each expose one part of the same graph.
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
 * Every field is final and assigned only in the constructor. The overrides (buildCall,
 * getSignalsHelper, getRenderer, buildAd, getEventTracker) read those fields, so none of them can
 * do useful work before construction completes.
 */
public final class AppOpenAdComponent extends RequestFactory3 {
   /**
    * The parent graph that shared providers are drawn from: client info, consent reader,
    * executors, ad unit config, debug settings and app info. They are read here in the constructor
    * and read again in buildAd.
    */
   public final ParentComponent parentComponent;
   /**
    * Per-request view parameters. SettingsSource derives request params from them, and buildAd
    * also reads their requestParams and extras fields directly.
    */
   public final ViewParams requestContext;
   public final AdSettings adSettings;
   /**
    * Kept as received. ProviderFactory.from wraps it for contextProvider, and buildAd passes it
    * unchanged to TimeSignal.
    */
   public final Placeholder3 timeSource;
   /**
    * Used twice: wrapped for AppStateSignalFactory in the constructor, and passed directly to
    * AppStateSignal in buildAd.
    */
   public final AppStateHolder appStateHolder;
   /**
    * Passed to many listener factories. buildAd reads it again for its networkListeners, and
    * getEventTracker returns its eventTracker field.
    */
   public final AdEventHub eventBus;
   /**
    * Built once from the parent's contextModule and handed to more than a dozen factories, among
    * them the session repository, package name supplier, app context, signal factories, ad pool
    * and event helper. All of them share this single instance.
    */
   public final ContextSource2 networkInfo;
   /**
    * Wraps the parent's clientInfoProvider. The session repository, fetcher, signal collector,
    * placement and version helper all read client info through this one wrapper.
    */
   public final ProviderWrapper deviceInfo;
   public final Provider<SessionRepository> sessionRepository;
   public final SignalProviderFactory signalProvider;
   /**
    * Holds a PackageNameSupplier built over networkInfo. It feeds both AdSlotCacheFactory and
    * MetadataFactory.
    */
   public final PackageNameSupplier clockProvider;
   public final Provider<String> userAgent;
   public final Provider<AdSlotCache> adSlotCache;
   public final ProviderFactory contextProvider;
   /**
    * Common source for six listener providers: loaderCache, adDisplayProvider, eventProvider,
    * sensorProvider, marginProvider and audioProvider are each built from this provider.
    */
   public final Provider<RequestBuilder> requestBuilder;
   public final Provider<ListenerEntry<LoaderListener>> loaderCache;
   public final Provider<Fetcher> fetcherProvider;
   /**
    * Built on top of fetcherProvider. bannerLoader, eventSourceProvider and streamProvider each
    * pair it with signalCollector.
    */
   public final Provider<ConfigSource> configProvider;
   public final Provider<Timer> timerProvider;
   public final Provider<SignalCollector> signalCollector;
   public final Provider<ListenerEntry<LoaderListener>> bannerLoader;
   public final Provider<AdFormatState> adFormatProvider;
   public final AdFormatListenerFactory adFormatHelper;
   public final LoggerFactory loggerFactory;
   public final SettingsSource adSignalHelper;
   public final Provider<RequestHandler> requestFactory;
   public final ResultFactory resultFactory;
   public final Provider<SignalBuffer> signalStore;
   public final Provider<SignalBuffer> rendererStore;
   public final Provider<Set<ListenerEntry<SignalListener>>> listenerSet;
   public final Provider<Bidder> bidderProvider;
   public final Provider<SettingsHolder> settingsProvider;
   public final Provider<ListenerEntry<SignalListener>> dispatcherProvider;
   public final Provider<Schedule> scheduleProvider;
   public final Provider<ListenerEntry<SignalListener>> tokenProvider;
   /**
    * Yields the RequestExecutor. buildAd calls get() on it three times, for the AdBuilder, the
    * AdLoadFlow and the RequestMetadata. urlProvider and the metadata factory are also built from
    * it.
    */
   public final Provider<RequestExecutor> executorProvider;
   public final Provider<Context> appContextProvider;
   public final PackageManagerFactory packageProvider;
   public final Provider<PackageInfo> packageInfoProvider;
   public final Provider<MaybeValue<String>> urlProvider;
   public final SdkInfoFactory sdkInfoProvider;
   public final Provider<Placement> placementProvider;
   public final Provider<AdUnitInfo> adInfoProvider;
   public final ConfigStringSupplier adInfoHolder;
   public final SessionInfoProvider sessionInfoProvider;
   public final ServiceFactory responseHelper;
   public final AttributeSignalFactory attributeHelper;
   public final FormatHelperFactory sizeHelper;
   public final ProviderFactory2 viewHelper;
   public final ConfigFactory measurementHelper;
   public final ConsentHelperFactory consentHelper;
   public final CookieSignalFactory cookieHelper;
   public final MediaHelperFactory mediaHelper;
   public final TrackingSignalFactory trackingHelper;
   public final VerificationSignalFactory verificationHelper;
   public final ComposedFactory versionHelper;
   public final ReportHelperFactory reportHelper;
   public final Provider<MaybeValue<String>> pipeProviderHolder;
   public final StreamSignalFactory streamHelper;
   public final Provider<SignalsCache> signalsHolder;
   public final Provider<String> tagProvider;
   /**
    * End of the chain from the signal source set through MetadataFactory and LoadHandlerFactory.
    * Both loadCache and pipeProvider are built from it.
    */
   public final Provider<LoadHandler> loadProvider;
   public final Provider<ListenerEntry<LoaderListener>> loadCache;
   /**
    * getRenderer and buildAd both obtain the Renderer through this provider.
    */
   public final Provider<Renderer> rendererProvider;
   public final Provider<ContentUrlOptOutSetting> contentProvider;
   public final Provider<ClientStatus> clientProvider;
   public final Provider<ClientCache> clientCache;
   public final Provider<AdClient> adClientProvider;
   public final Provider<AdPool> adPoolProvider;
   public final Provider<FirstPartyLoader> adLoaderProvider;
   /**
    * Registry built from a one-entry map, so the only renderer factory it knows is the one put
    * under "FirstPartyRendererAppOpen".
    */
   public final Provider<RendererRegistry<AdInstance>> adRendererProvider;
   public final Provider<ListenerEntry<DisplayListener>> adDisplayProvider;
   public final Provider<ResultListenerSet> adResultProvider;
   /**
    * Not wrapped by ScopeConfig.scoped. buildAd hands it to ScopeConfig.lazy instead of calling
    * get(), and cacheLoader reads it on the way to adNetworkProvider.
    */
   public final AdCacheFactory adCacheProvider;
   public final AdNetworkFactory adNetworkProvider;
   public final Provider<ListenerEntry<EventListener>> eventProvider;
   public final Provider<EventHelper> eventHelper;
   public final Provider<ListenerEntry<EventListener>> eventListenerProvider;
   public final Provider<ListenerEntry<EventListener>> eventSourceProvider;
   public final Provider<ListenerEntry<EventListener>> eventSinkProvider;
   public final ViewabilityListenerFactory viewabilityHelper;
   public final RendererRegistryFactory impressionHelper;
   public final ClickListenerFactory clickHelper;
   public final TouchListenerFactory touchHelper;
   public final GestureListenerFactory gestureHelper;
   public final LoggingHelperFactory motionHelper;
   public final Provider<ListenerEntry<SensorListener>> sensorProvider;
   public final OrientationListenerFactory orientationHelper;
   public final ConsentHelperFactory layoutHelper;
   public final PaddingListenerFactory paddingHelper;
   public final Provider<ListenerEntry<MarginListener>> marginProvider;
   public final BorderListenerFactory borderHelper;
   public final ColorListenerFactory colorHelper;
   public final FontListenerFactory fontHelper;
   public final ImageListenerFactory imageHelper;
   public final Provider<ListenerEntry<MediaListener>> videoProvider;
   public final Provider<ListenerEntry<MediaListener>> audioProvider;
   public final Provider<ListenerEntry<MediaListener>> streamProvider;
   public final BufferListenerFactory bufferHelper;
   public final CacheListenerFactory cacheHelper;
   public final PipeHelperFactory pipeHelper;
   public final Provider<ListenerEntry<MediaListener>> pipeProvider;
   public final PipeAdapterFactory pipeAdapter;
   public final Provider<DataSet> dataProvider;
   public final DataHelperFactory dataHelper;
   public final NullHelperFactory nullHelper;
   public final ThreadHelperFactory threadHelper;
   public final Provider<StateHolder> stateProvider;
   public final SignalsHolderFactory errorHelper;
   public final LogHelperFactory logHelper;

   /**
    * Several parameters are not stored and are used only within this constructor. instanceProvider
    * feeds signalProvider alone. adInfo feeds eventListenerProvider alone. adFormat goes to
    * formatHelper and borderHelper. base goes to clickTracker, clickHelper and motionHelper.
    */
   public AppOpenAdComponent(ParentComponent parent, BaseModule base, InstanceProvider instanceProvider, AdInfo adInfo, AdFormatModule adFormat, AdEventHub eventBus, ViewParams requestContext, AdSettings settings, Placeholder3 timeSource, AppStateHolder appStateHolder) {
      super();
      this.parentComponent = parent;
      this.requestContext = requestContext;
      this.adSettings = settings;
      this.timeSource = timeSource;
      this.appStateHolder = appStateHolder;
      this.eventBus = eventBus;
      // The parent's contextModule is read here for networkInfo and read again further down for
      // the ad cache factory.
      ContextModule context = parent.contextModule;
      this.networkInfo = new ContextSource2(context);
      this.deviceInfo = new ProviderWrapper(parent.clientInfoProvider);
      // Needs networkInfo and deviceInfo already assigned, because a field still unassigned at
      // this point would be passed as null. The repository later reaches signalProvider,
      // sessionInfoProvider and the SessionSignal that buildAd builds.
      this.sessionRepository = ScopeConfig.scoped(new SessionRepositoryFactory(this.networkInfo, this.deviceInfo, 1));
      // signalProvider becomes the first entry of the dispatcher list that the renderer is built
      // from.
      this.signalProvider = new SignalProviderFactory(instanceProvider, this.sessionRepository, 1);
      this.clockProvider = new PackageNameSupplier(this.networkInfo);
      // The user agent provider is shared by adSlotCache, timerProvider, loggingHelper and
      // MetadataFactory, and buildAd reads it twice.
      this.userAgent = ScopeConfig.scoped(UserAgentFactory.INSTANCE);
      // Combines the parent's context module and consent reader with the package name supplier and
      // the user agent. Its result feeds requestBuilder, the signal map wrapper and the
      // first-party loader.
      this.adSlotCache = ScopeConfig.scoped(new AdSlotCacheFactory(
            parent.contextModule, this.clockProvider, parent.consentReader, Checks.SLOT_CLOCK, this.userAgent
         )
      );
      // Despite the field name, this wraps the timeSource argument. Both requestBuilder and
      // verificationHelper read it.
      this.contextProvider = ProviderFactory.from(timeSource);
      this.requestBuilder = ScopeConfig.scoped(new RequestBuilderFactory(this.adSlotCache, this.contextProvider, 2));
      this.loaderCache = ScopeConfig.scoped(new LoaderCacheFactory(this.requestBuilder, SharedProviders.SHARED, 1));
      // One fetcher config provider goes to both the fetcher and the config factory built on that
      // fetcher, so both see the same parent configuration.
      Provider<FetcherConfig> fetcherConfigProvider = parent.fetcherConfigProvider;
      this.fetcherProvider = ScopeConfig.scoped(new FetcherFactory(fetcherConfigProvider, this.deviceInfo, 0));
      this.configProvider = ScopeConfig.scoped(new ConfigFactory(this.fetcherProvider, fetcherConfigProvider, 1));
      // Built from the user agent. signalCollector and settingsProvider each depend on this timer.
      this.timerProvider = ScopeConfig.scoped(new TimerFactory(this.userAgent, 2));
      this.signalCollector = ScopeConfig.scoped(new SignalCollectorFactory(this.timerProvider, parent.signalEnvironmentProvider, this.deviceInfo));
      this.bannerLoader = ScopeConfig.scoped(
         new BannerLoaderFactory(this.configProvider, SharedProviders.SHARED, this.signalCollector, 2)
      );
      // Built from the parent's format config and format state providers. Most format-related
      // listener factories below, and buildAd's format listeners, read it.
      this.adFormatProvider = ScopeConfig.scoped(new AdFormatStateFactory(parent.formatConfigProvider, parent.formatStateProvider, 2));
      this.adFormatHelper = new AdFormatListenerFactory(this.adFormatProvider);
      this.loggerFactory = new LoggerFactory(eventBus);
      // Wraps requestContext. It is passed to the request handler, placement, session info,
      // attribute, version and event factories, among others.
      this.adSignalHelper = new SettingsSource(requestContext);
      // This local variable shadows the field configProvider. The field keeps the fetcher-based
      // provider set above, and RequestHandlerFactory receives the parent's debug settings here.
      Provider<DebugSettings> configProvider = this.parentComponent.debugSettingsProvider;
      this.requestFactory = ScopeConfig.scoped(new RequestHandlerFactory(configProvider, this.adSignalHelper, 0));
      this.resultFactory = new ResultFactory(this.requestFactory, SharedProviders.SHARED, 0);
      this.signalStore = ScopeConfig.scoped(StoreFactories.SIGNAL_STORE);
      this.rendererStore = ScopeConfig.scoped(RendererStoreFactory.INSTANCE);
      int mapMarker = ProviderMap.MARKER;
      // Sized for the two entries put next: the signal store under SignalKind.SIGNALS and the
      // renderer store under SignalKind.RENDERER.
      ProviderMapBuilder builder = new ProviderMapBuilder(2);
      builder.put(SignalKind.SIGNALS, this.signalStore);
      builder.put(SignalKind.RENDERER, this.rendererStore);
      ProviderMap rendererMap = builder.build();
      // Pairs adSlotCache with that two-key map. listenerSet is then built from this wrapper.
      SignalMapFactory wrapper = new SignalMapFactory(this.adSlotCache, rendererMap);
      this.listenerSet = ScopeConfig.scoped(new ListenerSetFactory(SharedProviders.SHARED, wrapper, 1));
      int setMarker = ProviderSet.MARKER;
      // The first list holds the single default bidder source, and the list passed beside it is
      // empty.
      List bidders = new ArrayList(1);
      List priority = Collections.emptyList();
      BidderSource bidderSource = BidderSources.DEFAULT;
      bidders.add(bidderSource);
      ProviderSet primers = new ProviderSet(bidders, priority);
      Provider<AdUnitConfig> adUnitConfigProvider = this.parentComponent.adUnitConfigProvider;
      // The bidder reads the fetcher, the one-source primer set and the parent's ad unit config.
      this.bidderProvider = ScopeConfig.scoped(new BidderFactory(this.fetcherProvider, primers, adUnitConfigProvider));
      List collectors = new ArrayList(1);
      List errorCode = Collections.emptyList();
      SettingsEntry settingsEntry = SettingsEntries.DEFAULT;
      // Same shape as the bidder set: one default settings entry and an empty second list.
      collectors.add(settingsEntry);
      ProviderSet settingsSet = new ProviderSet(collectors, errorCode);
      this.settingsProvider = ScopeConfig.scoped(new SettingsHolderFactory(settingsSet, this.timerProvider, 1));
      // Combines bidder and settings into one listener provider, which becomes the first entry of
      // the pipes list.
      this.dispatcherProvider = ScopeConfig.scoped(new DispatcherFactory(this.bidderProvider, this.settingsProvider));
      FormatHelperFactory formatHelper = new FormatHelperFactory(adFormat, this.adFormatProvider);
      this.scheduleProvider = ScopeConfig.scoped(ScheduleFactory.INSTANCE);
      ConsentSourceFactory consentSource = new ConsentSourceFactory(this.scheduleProvider);
      // Depends on scheduleProvider through consentSource. It is the second entry of the pipes
      // list.
      this.tokenProvider = ScopeConfig.scoped(new TokenListenerFactory(consentSource, SharedProviders.SHARED, 1));
      // The add calls on the two lists are interleaved, but each list keeps its own order. pipes
      // ends as [dispatcherProvider, tokenProvider] and producers ends as [listenerSet,
      // formatHelper].
      List pipes = new ArrayList(2);
      List producers = new ArrayList(2);
      producers.add(this.listenerSet);
      pipes.add(this.dispatcherProvider);
      producers.add(formatHelper);
      pipes.add(this.tokenProvider);
      ProviderSet pipeline = new ProviderSet(pipes, producers);
      ConsentInfoFactory consentInfo = new ConsentInfoFactory(pipeline);
      // This local variable shadows the field executorProvider and holds the parent's scheduled
      // executor provider.
      Provider<ScheduledExecutorService> executorProvider = this.parentComponent.scheduledExecutorProvider;
      // BannerLoaderFactory is constructed here with argument types different from those used for
      // bannerLoader, so the field type, not the factory name, shows that this provider yields a
      // RequestExecutor.
      this.executorProvider = ScopeConfig.scoped(new BannerLoaderFactory(SharedProviders.SHARED, executorProvider, consentInfo, 3));
      // Derives the app Context from requestContext and networkInfo. packageProvider,
      // packageInfoProvider, urlProvider, the ad client, the first-party loader and buildAd all
      // read it.
      this.appContextProvider = ScopeConfig.scoped(new AppContextFactory(requestContext, this.networkInfo));
      this.packageProvider = new PackageManagerFactory(this.appContextProvider);
      this.packageInfoProvider = ScopeConfig.scoped(new PackageInfoFactory(this.appContextProvider, this.packageProvider, 0));
      // Built from the request executor and the app context. buildAd wraps it with
      // ScopeConfig.lazy for the metadata.
      this.urlProvider = ScopeConfig.scoped(new UrlFactory(this.executorProvider, this.appContextProvider));
      Provider<ClientInfo> clientInfoProvider = this.parentComponent.clientInfoProvider;
      this.sdkInfoProvider = new SdkInfoFactory(clientInfoProvider);
      Provider<AdUnitConfig> adUnitConfigProvider1 = this.parentComponent.adUnitConfigProvider;
      // Placement combines the ad unit config, client info and request settings. adInfoProvider is
      // then built on top of it.
      this.placementProvider = ScopeConfig.scoped(new PlacementFactory(adUnitConfigProvider1, this.deviceInfo, this.adSignalHelper));
      Provider<AdUnitConfig> adUnitConfigProvider2 = this.parentComponent.adUnitConfigProvider;
      this.adInfoProvider = ScopeConfig.scoped(new AdInfoFactory(adUnitConfigProvider2, this.placementProvider, 0));
      // String view over adInfoProvider, shared by sessionInfoProvider and the ad client.
      this.adInfoHolder = new ConfigStringSupplier(this.adInfoProvider);
      Provider<String> sessionIdProvider = this.parentComponent.sessionIdProvider;
      // First entry of the signal source set assembled below.
      this.sessionInfoProvider = new SessionInfoProvider(
         this.adInfoHolder, sessionIdProvider, this.adInfoProvider, this.sessionRepository, this.adSignalHelper
      );
      Provider<CachedSignalSource<SignalPayload>> consentInfoProvider = this.parentComponent.consentInfoProvider;
      Provider<ClientInfo> infoProvider = this.parentComponent.clientInfoProvider;
      this.responseHelper = new ServiceFactory(
         consentInfoProvider, this.adSignalHelper, this.networkInfo, infoProvider
      );
      Provider<AdUnitConfig> adUnitConfigProvider3 = this.parentComponent.adUnitConfigProvider;
      this.attributeHelper = new AttributeSignalFactory(adUnitConfigProvider3, this.adSignalHelper);
      // requirementSet wraps the single default requirement. sizeHelper and consentHelper both
      // take the set, while the query info and signal config factories receive the bare
      // requirement.
      List requirements = new ArrayList(1);
      List deps = Collections.emptyList();
      Requirement requirement = Requirements.DEFAULT;
      requirements.add(requirement);
      ProviderSet requirementSet = new ProviderSet(requirements, deps);
      Provider<SdkVersionInfo> sdkVersionProvider = this.parentComponent.sdkVersionProvider;
      // FormatHelperFactory is also used for formatHelper with different arguments. This instance
      // takes the SDK version, networkInfo and the requirement set.
      this.sizeHelper = new FormatHelperFactory(sdkVersionProvider, this.networkInfo, requirementSet, 1);
      sdkVersionProvider = this.parentComponent.sdkVersionProvider;
      ParentComponent component = this.parentComponent;
      Provider<ExperimentFlags> experimentFlagsProvider = component.experimentFlagsProvider;
      Provider<ConsentRequest> consentRequestProvider = component.consentRequestProvider;
      Provider<ConsentSettings> consentSettingsProvider = this.parentComponent.consentSettingsProvider;
      this.viewHelper = new ProviderFactory2(
         sdkVersionProvider, experimentFlagsProvider, consentRequestProvider, consentSettingsProvider, 1
      );
      this.measurementHelper = new ConfigFactory(this.appContextProvider, SharedProviders.SHARED, 2);
      this.consentHelper = new ConsentHelperFactory(requirementSet, 1);
      DeviceInfoFactory deviceInfoFactory = new DeviceInfoFactory(requestContext);
      this.cookieHelper = new CookieSignalFactory(deviceInfoFactory);
      this.mediaHelper = new MediaHelperFactory(this.networkInfo, SharedProviders.SHARED, 4);
      this.trackingHelper = new TrackingSignalFactory(this.packageProvider, this.packageInfoProvider);
      this.verificationHelper = new VerificationSignalFactory(this.contextProvider);
      ConsentReader consentReader = this.parentComponent.consentReader;
      this.versionHelper = new ComposedFactory(this.adSignalHelper, consentReader, this.deviceInfo);
      this.reportHelper = new ReportHelperFactory(SharedProviders.SHARED, this.networkInfo, 1);
      Provider<HtmlSanitizer> sanitizerProvider = this.parentComponent.htmlSanitizerProvider;
      // Combines the parent's HTML sanitizer provider with networkInfo. streamHelper wraps it, and
      // buildAd reads it for the StoredStringSignal.
      this.pipeProviderHolder = ScopeConfig.scoped(new PipeProviderFactory(sanitizerProvider, this.networkInfo));
      this.streamHelper = new StreamSignalFactory(this.pipeProviderHolder);
      consentReader = this.parentComponent.consentReader;
      ConsentReaderSignalFactory consentReaderSignal = new ConsentReaderSignalFactory(this.networkInfo, consentReader);
      NetworkSignalFactory networkSignal = new NetworkSignalFactory(SharedProviders.SHARED, this.networkInfo, 2);
      TimerFactory sharedTimer = new TimerFactory(SharedProviders.SHARED, 3);
      Provider<DeviceIdentifiers> deviceIdentifiersProvider = this.parentComponent.deviceIdentifiersProvider;
      DeviceIdentifierSignalFactory deviceIdentifierSignal = new DeviceIdentifierSignalFactory(deviceIdentifiersProvider, this.networkInfo);
      SharedSignalFactory sharedSignal = new SharedSignalFactory(SharedProviders.SHARED, 2);
      Provider<BrowserSettings> browserSettingsProvider = this.parentComponent.browserSettingsProvider;
      BrowserSignalFactory browserSignal = new BrowserSignalFactory(browserSettingsProvider, 0);
      Provider<ClientInfo> signalClientInfoProvider = this.parentComponent.clientInfoProvider;
      ClientInfoSignalFactory clientInfoSignal = new ClientInfoSignalFactory(signalClientInfoProvider);
      Provider<ExperimentFlags> flagsProvider = this.parentComponent.experimentFlagsProvider;
      // Built from experiment flags. It is read by QueryInfoSignalFactory here and by
      // QueryInfoSignal in buildAd.
      this.signalsHolder = ScopeConfig.scoped(new SignalsHolderFactory(flagsProvider, 1));
      Provider<ScheduledExecutorService> queryExecutorProvider = this.parentComponent.scheduledExecutorProvider;
      Provider<QueryInfoStore> queryInfoStoreProvider = this.parentComponent.queryInfoStoreProvider;
      QueryInfoSignalFactory queryInfoSignal = new QueryInfoSignalFactory(queryExecutorProvider, requirement, queryInfoStoreProvider, this.appContextProvider, this.adSignalHelper, this.signalsHolder);
      LoadCacheFactory loadCacheSignal = new LoadCacheFactory(SharedProviders.SHARED, this.networkInfo, 2);
      // appStateHolder is wrapped as a provider so the signal factory can take it alongside the
      // other providers.
      AppStateSignalFactory appStateSignal = new AppStateSignalFactory(ProviderFactory.from(appStateHolder), 0);
      this.tagProvider = ScopeConfig.scoped(TagFactory.INSTANCE);
      LoggingHelperFactory loggingHelper = new LoggingHelperFactory(this.userAgent, this.tagProvider);
      Provider<SignalConfig> signalConfigProvider = this.parentComponent.signalConfigProvider;
      SignalConfigSignalFactory signalConfigSignal = new SignalConfigSignalFactory(SharedProviders.SHARED, signalConfigProvider, this.adSignalHelper, requirement, 1);
      Provider<SdkVersionInfo> versionProvider = this.parentComponent.sdkVersionProvider;
      Provider<DebugSettings> debugSettingsProvider = this.parentComponent.debugSettingsProvider;
      // The same PackageInfoFactory class that builds packageInfoProvider, here constructed from
      // the version and debug settings providers.
      PackageInfoFactory debugSignal = new PackageInfoFactory(versionProvider, debugSettingsProvider, 1);
      // Signal source factories gathered into one set for the request metadata
      ProviderSetBuilder signalSources = new ProviderSetBuilder(29, 0);
      // Besides the helper fields, the set takes locals built only for it, plus two of the
      // parent's providers added directly without wrapping.
      signalSources.add(this.sessionInfoProvider);
      signalSources.add(this.responseHelper);
      signalSources.add(this.attributeHelper);
      signalSources.add(this.sizeHelper);
      signalSources.add(this.viewHelper);
      signalSources.add(this.measurementHelper);
      signalSources.add(this.consentHelper);
      signalSources.add(this.cookieHelper);
      signalSources.add(this.mediaHelper);
      signalSources.add(this.trackingHelper);
      signalSources.add(this.verificationHelper);
      signalSources.add(this.versionHelper);
      signalSources.add(this.reportHelper);
      signalSources.add(this.streamHelper);
      signalSources.add(consentReaderSignal);
      // The parent's consent info provider is added as is. It is the same provider that
      // responseHelper reads.
      signalSources.add(this.parentComponent.consentInfoProvider);
      signalSources.add(networkSignal);
      signalSources.add(this.parentComponent.extraSignalSourceProvider);
      signalSources.add(sharedTimer);
      signalSources.add(deviceIdentifierSignal);
      signalSources.add(sharedSignal);
      signalSources.add(browserSignal);
      signalSources.add(clientInfoSignal);
      signalSources.add(queryInfoSignal);
      signalSources.add(loadCacheSignal);
      signalSources.add(appStateSignal);
      signalSources.add(loggingHelper);
      signalSources.add(signalConfigSignal);
      signalSources.add(debugSignal);
      ProviderSet signalSet = signalSources.build();
      // The signal source set is the last argument of MetadataFactory.
      SignalSourceSet signalSourceSet = new SignalSourceSet<>(signalSet);
      consentReader = this.parentComponent.consentReader;
      // Metadata combines the request executor, consent reader, package data, URL, SDK info, user
      // agent and the 29 signal sources.
      MetadataFactory metadataProvider = new MetadataFactory(
         this.executorProvider,
         consentReader,
         this.packageProvider,
         this.clockProvider,
         this.packageInfoProvider,
         this.urlProvider,
         this.sdkInfoProvider,
         this.userAgent,
         signalSourceSet
      );
      ContextInfoFactory contextInfo = new ContextInfoFactory(this.networkInfo);
      Provider<SdkVersionInfo> versionInfoProvider = this.parentComponent.versionInfoProvider;
      ClientInfoFactory clientInfo = new ClientInfoFactory(contextInfo, versionInfoProvider);
      // The load handler combines networkInfo, the metadata factory, the schedule, client info
      // built from the context and the parent's version info, and SDK info.
      LoadHandlerFactory loadHandler = new LoadHandlerFactory(
         this.networkInfo, metadataProvider, this.scheduleProvider, clientInfo, this.sdkInfoProvider
      );
      this.loadProvider = ScopeConfig.scoped(new LoadProviderFactory(loadHandler, this.sdkInfoProvider));
      // LoadCacheFactory is also constructed above for loadCacheSignal with different arguments.
      // This instance wraps loadProvider into the listener entry that the renderer's dispatcher
      // list ends with.
      this.loadCache = ScopeConfig.scoped(new LoadCacheFactory(this.loadProvider, SharedProviders.SHARED, 1));
      // The capacities match the contents: five dispatchers and two listener factories.
      List dispatchers = new ArrayList(5);
      List listenerFactories = new ArrayList(2);
      dispatchers.add(this.signalProvider);
      dispatchers.add(this.loaderCache);
      dispatchers.add(this.bannerLoader);
      listenerFactories.add(this.adFormatHelper);
      listenerFactories.add(this.loggerFactory);
      dispatchers.add(this.resultFactory);
      dispatchers.add(this.loadCache);
      // The resulting order is [signalProvider, loaderCache, bannerLoader, resultFactory,
      // loadCache], with [adFormatHelper, loggerFactory] beside it.
      ProviderSet dispatcherSet = new ProviderSet(dispatchers, listenerFactories);
      // The renderer joins eventBus with the dispatcher set. getRenderer and buildAd both read it
      // through this field.
      this.rendererProvider = ScopeConfig.scoped(new RendererFactory(eventBus, dispatcherSet));
      // Read by buildAd and cast to SettingWriter for the "contentUrlOptedOutSetting" entry.
      this.contentProvider = ScopeConfig.scoped(new ContentUrlOptOutSettingFactory(this.sdkInfoProvider, 0));
      Provider<ClientConfigSource> clientConfigSourceProvider = this.parentComponent.clientConfigSourceProvider;
      component = this.parentComponent;
      Provider<ClientSettings> clientSettingsProvider = component.clientSettingsProvider;
      Provider<SignalEnvironment> signalEnvironmentProvider = this.parentComponent.signalEnvironmentProvider;
      ClientConfigFactory clientConfig = new ClientConfigFactory(clientConfigSourceProvider, clientSettingsProvider, component.clientFlagsProvider, signalEnvironmentProvider);
      // The same client status provider goes into clientCache and is read twice in buildAd.
      this.clientProvider = ScopeConfig.scoped(StoreFactories.CLIENT_STATUS);
      Provider<AdUnitConfig> adUnitConfigProvider4 = this.parentComponent.adUnitConfigProvider;
      // The client cache combines eventBus, the ad unit config, clientConfig and the client
      // status.
      this.clientCache = ScopeConfig.scoped(new ClientCacheFactory(eventBus, adUnitConfigProvider4, clientConfig, this.clientProvider));
      AdClientParamsFactory adClientParams = new AdClientParamsFactory(requestContext);
      consentReader = this.parentComponent.consentReader;
      component = this.parentComponent;
      Provider<String> sessionIdProvider1 = component.sessionIdProvider;
      Provider<AdUnitConfig> adUnitConfigProvider5 = component.adUnitConfigProvider;
      Provider<HtmlSanitizer> htmlSanitizer = this.parentComponent.htmlSanitizerProvider;
      // The ad client draws on clientCache, the consent reader, ad info, session id, app context,
      // request context params, ad unit config and the HTML sanitizer.
      this.adClientProvider = ScopeConfig.scoped(
         new AdClientFactory(
            this.clientCache,
            consentReader,
            this.adInfoHolder,
            sessionIdProvider1,
            this.appContextProvider,
            adClientParams,
            adUnitConfigProvider5,
            htmlSanitizer
         )
      );
      // Wraps this component before the remaining fields are assigned. Anything read through it
      // before the constructor returns would see those later fields still null.
      ProviderFactory selfProvider = ProviderFactory.of(this);
      Provider<ScheduledExecutorService> poolExecutorProvider = this.parentComponent.scheduledExecutorProvider;
      PoolSettings poolSettings = this.parentComponent.poolSettings;
      this.adPoolProvider = ScopeConfig.scoped(new AdPoolFactory(this.networkInfo, poolExecutorProvider, poolSettings));
      FirstPartyConfig firstParty = this.parentComponent.firstPartyConfig;
      // TimerFactory is constructed here a third way, from the parent's FirstPartyConfig, to serve
      // the first-party loader.
      TimerFactory firstPartyTimer = new TimerFactory(firstParty, 1);
      Provider<HtmlSanitizer> loaderSanitizer = this.parentComponent.htmlSanitizerProvider;
      component = this.parentComponent;
      consentReader = component.consentReader;
      RtbPingPool rtbPingPool = component.rtbPingPool;
      // The first-party loader joins the ad pool, the slot cache and the timer above with the
      // parent's sanitizer, consent reader and RTB ping pool.
      this.adLoaderProvider = ScopeConfig.scoped(
         new FirstPartyLoaderFactory(
            this.appContextProvider, loaderSanitizer, this.adPoolProvider, consentReader, rtbPingPool, this.adSlotCache, firstPartyTimer
         )
      );
      Provider<Executor> backgroundExecutorProvider = this.parentComponent.backgroundExecutorProvider;
      // The app open renderer factory receives this component through selfProvider, together with
      // the app context, the background executor and the first-party loader.
      AppOpenRendererFactory adRenderer = new AppOpenRendererFactory(selfProvider, this.appContextProvider, backgroundExecutorProvider, this.adLoaderProvider);
      ProviderMapBuilder rendererBuilder = new ProviderMapBuilder(1);
      rendererBuilder.put("FirstPartyRendererAppOpen", adRenderer);
      ProviderMap rendererFactories = rendererBuilder.build();
      this.adRendererProvider = ScopeConfig.scoped(new RendererRegistryFactory(rendererFactories, 0));
      // ReportHelperFactory also builds reportHelper with other arguments. This instance takes the
      // base module and ad info and becomes the first impression listener.
      ReportHelperFactory clickTracker = new ReportHelperFactory(base, this.adInfoProvider);
      this.adDisplayProvider = ScopeConfig.scoped(new AdInfoFactory(this.requestBuilder, SharedProviders.SHARED, 2));
      List impressionListeners = new ArrayList(2);
      List creativeKey = Collections.emptyList();
      impressionListeners.add(clickTracker);
      impressionListeners.add(this.adDisplayProvider);
      ProviderSet impressionSet = new ProviderSet(impressionListeners, creativeKey);
      // The result listeners built from [clickTracker, adDisplayProvider] reach the AdBuilder in
      // buildAd.
      this.adResultProvider = ScopeConfig.scoped(new ResultListenerSetFactory(impressionSet, 0));
      ContextModule cacheContext = this.parentComponent.contextModule;
      component = this.parentComponent;
      Provider<Executor> cacheExecutorProvider = component.backgroundExecutorProvider;
      CacheSettings cacheSettings = component.cacheSettings;
      component = this.parentComponent;
      CacheStore cacheStore = component.cacheStore;
      Provider<HashMap<String, CacheEntry>> cacheEntriesProvider = component.cacheEntriesProvider;
      // The ad cache is assembled from the parent's context module, background executor, cache
      // settings, cache store and cache entries map.
      this.adCacheProvider = new AdCacheFactory(cacheContext, cacheExecutorProvider, cacheSettings, cacheStore, cacheEntriesProvider);
      ContextCacheFactory contextCache = new ContextCacheFactory(this.appContextProvider);
      CacheLoaderFactory cacheLoader = new CacheLoaderFactory(contextCache, this.adCacheProvider);
      Provider<ScheduledExecutorService> networkExecutorProvider = this.parentComponent.scheduledExecutorProvider;
      // Network provider chain: the app context feeds contextCache, which together with the ad
      // cache feeds cacheLoader. buildAd publishes the result under the "Network" key.
      this.adNetworkProvider = new AdNetworkFactory(this.adSignalHelper, cacheLoader, networkExecutorProvider, this.scheduleProvider);
      this.eventProvider = ScopeConfig.scoped(new EventListenerFactory(this.requestBuilder, SharedProviders.SHARED, 2));
      consentReader = this.parentComponent.consentReader;
      Provider<ConsentRequest> eventConsentRequestProvider = this.parentComponent.consentRequestProvider;
      this.eventHelper = ScopeConfig.scoped(
         new EventHelperFactory(this.networkInfo, this.adSignalHelper, consentReader, this.sdkInfoProvider, eventConsentRequestProvider)
      );
      // UrlFactory also builds urlProvider with different arguments. This is the only use of the
      // adInfo constructor argument.
      this.eventListenerProvider = ScopeConfig.scoped(new UrlFactory(adInfo, this.eventHelper, 0));
      this.eventSourceProvider = ScopeConfig.scoped(
         new EventSourceFactory(this.configProvider, SharedProviders.SHARED, this.signalCollector, 2)
      );
      Provider<DeviceIdentifiers> identifiersProvider = this.parentComponent.deviceIdentifiersProvider;
      IdentifierCacheFactory identifierCache = new IdentifierCacheFactory(this.networkInfo, identifiersProvider);
      // Identifier cache over networkInfo and the parent's device identifiers. buildAd adds the
      // resulting provider last among the listeners.
      this.eventSinkProvider = ScopeConfig.scoped(new EventSinkFactory(identifierCache));
      // The fields from here on are built from eventBus, adFormatProvider, adInfoProvider,
      // requestBuilder, configProvider or loadProvider, and stay reachable as public fields.
      this.viewabilityHelper = new ViewabilityListenerFactory(this.adFormatProvider);
      this.impressionHelper = new RendererRegistryFactory(eventBus, 1);
      this.clickHelper = new ClickListenerFactory(base, this.adInfoProvider, 1);
      this.touchHelper = new TouchListenerFactory(this.adFormatProvider);
      this.gestureHelper = new GestureListenerFactory(eventBus, 1);
      this.motionHelper = new LoggingHelperFactory(base, this.adInfoProvider, 1);
      this.sensorProvider = ScopeConfig.scoped(new ReportHelperFactory(this.requestBuilder, SharedProviders.SHARED, 0));
      this.orientationHelper = new OrientationListenerFactory(this.adFormatProvider);
      this.layoutHelper = new ConsentHelperFactory(eventBus, 0);
      this.paddingHelper = new PaddingListenerFactory(this.adInfoProvider);
      this.marginProvider = ScopeConfig.scoped(new MarginListenerFactory(this.requestBuilder));
      this.borderHelper = new BorderListenerFactory(adFormat, this.adFormatProvider);
      this.colorHelper = new ColorListenerFactory(eventBus);
      this.fontHelper = new FontListenerFactory(eventBus);
      this.imageHelper = new ImageListenerFactory(eventBus, 0);
      this.videoProvider = ScopeConfig.scoped(new VideoListenerFactory(this.adInfoProvider));
      this.audioProvider = ScopeConfig.scoped(new AudioListenerFactory(this.requestBuilder, 1));
      this.streamProvider = ScopeConfig.scoped(new StreamListenerFactory(this.configProvider, this.signalCollector));
      this.bufferHelper = new BufferListenerFactory(this.adFormatProvider);
      this.cacheHelper = new CacheListenerFactory(eventBus, 2);
      this.pipeHelper = new PipeHelperFactory();
      this.pipeProvider = ScopeConfig.scoped(new MediaHelperFactory(this.loadProvider, SharedProviders.SHARED, 3));
      this.pipeAdapter = new PipeAdapterFactory(eventBus, 1);
      FormatDataListenerFactory formatDataListener = new FormatDataListenerFactory(this.adFormatProvider);
      EventDataListenerFactory eventDataListener = new EventDataListenerFactory(eventBus);
      List noDataProviders = Collections.emptyList();
      List dataFactories = new ArrayList(2);
      dataFactories.add(formatDataListener);
      dataFactories.add(eventDataListener);
      // The first list is empty, and both data listener factories go into the second.
      ProviderSet factories = new ProviderSet(noDataProviders, dataFactories);
      this.dataProvider = ScopeConfig.scoped(new DataSetFactory(factories));
      this.dataHelper = new DataHelperFactory(eventBus);
      this.nullHelper = new NullHelperFactory();
      this.threadHelper = new ThreadHelperFactory(eventBus, 0);
      StateListenerFactory stateListener = new StateListenerFactory(eventBus);
      List noStateProviders = Collections.emptyList();
      List stateFactories = new ArrayList(1);
      stateFactories.add(stateListener);
      // Same shape as the data set: an empty first list and one state listener factory.
      ProviderSet stateSet = new ProviderSet(noStateProviders, stateFactories);
      this.stateProvider = ScopeConfig.scoped(new StateHolderFactory(stateSet, 1));
      this.errorHelper = new SignalsHolderFactory(eventBus, 2);
      this.logHelper = new LogHelperFactory();
   }

   @Override
   public final AdCall buildCall(AdRequest request, RequestHeaders headers) {
      return new AdCall(this, request, headers);
   }

   /**
    * Reads the parent's appInfo.context on every call and checks it with Checks.checkNotNull.
    * buildAd calls this method several times rather than keeping one result.
    */
   public final Context getContext() {
      Context context = (Context)this.parentComponent.appInfo.context;
      Checks.checkNotNull(context);
      return context;
   }

   @Override
   public final RequestParams getSignalsHelper() {
      return SettingsSource.requestParamsOf(this.requestContext);
   }

   @Override
   public final Renderer getRenderer() {
      return this.rendererProvider.get();
   }

   @Override
   public final AdBuilder<AdInstance> buildAd() {
      ParentComponent parent = this.parentComponent;
      Context context = this.getContext();
      ParentComponent component = this.parentComponent;
      // App version info is cast from the parent's appInfo, and the same cast and check are
      // repeated for the metadata and for two signals.
      AppVersionInfo versionInfo = (AppVersionInfo)component.appInfo.versionInfo;
      Checks.checkNotNull(versionInfo);
      ViewParams params = this.requestContext;
      RequestParams requestParams = SettingsSource.requestParamsOf(params);
      // This executor runs almost every signal and listener entry below, and it is also passed
      // into the load flow and the AdBuilder.
      ListeningExecutor executor = ExecutorHolder.DEFAULT;
      Checks.checkNotNull(executor);
      // "app_open_ad" is the format name. The same literal reappears in the version and format
      // signals, the query info signal and the signal config signal.
      SessionFactory sessionFactory = new SessionFactory(parent, context, versionInfo, requestParams, executor, "app_open_ad");
      // The raw request params object is cast to RequestParams and checked again before each use:
      // the AdBuilder, session, cached, attribute, consent, query and config signals.
      Object paramsObject = params.requestParams;
      RequestParams adRequestParams = (RequestParams)paramsObject;
      Checks.checkNotNull(adRequestParams);
      Provider<RequestExecutor> executors = this.executorProvider;
      RequestExecutor requestExecutor = executors.get();
      MeasurementState measurementState = ParentComponent.measurementStateOf(component);
      // The NPA entry lives in its own map. The eight entries that follow go into a second map,
      // and the SettingsBundle joins the two.
      SettingMap npaSettings = SettingMaps.of("setAppMeasurementNPA", new AppMeasurementNpaSetting(measurementState));
      SettingMapBuilder settingsBuilder = new SettingMapBuilder<>();
      Provider<Context> appContexts = this.appContextProvider;
      Context appContext = appContexts.get();
      settingsBuilder.put("setCookie", new CookieSetting(appContext));
      Provider<BrowserSettings> browserSettingsProvider = component.browserSettingsProvider;
      BrowserSettings browserSettings = browserSettingsProvider.get();
      settingsBuilder.put("setRenderInBrowser", new RenderInBrowserSetting(browserSettings));
      settingsBuilder.put("contentUrlOptedOutSetting", (SettingWriter)this.contentProvider.get());
      VerticalSettings verticalSettings = component.clientInfoProvider.get().verticalSettings();
      settingsBuilder.put("contentVerticalOptedOutSetting", new ContentVerticalOptOutSetting(verticalSettings));
      Context consentContext = this.getContext();
      settingsBuilder.put("setAppMeasurementConsentConfig", new AppMeasurementConsentSetting(consentContext));
      Provider<DebugSettings> debugSettingsProvider = component.debugSettingsProvider;
      // The debug settings provider is read three times, once each for the inspector gesture, test
      // mode and policy violation settings.
      DebugSettings gestureSettings = debugSettingsProvider.get();
      settingsBuilder.put("setInspectorGesture", new InspectorGestureSetting(gestureSettings));
      DebugSettings testModeSettings = debugSettingsProvider.get();
      settingsBuilder.put("setTestMode", new TestModeSetting(testModeSettings));
      DebugSettings policySettings = debugSettingsProvider.get();
      settingsBuilder.put("setPolicyViolations", new PolicyViolationsSetting(policySettings));
      SettingMap settings = settingsBuilder.build();
      SettingsBundle settingsBundle = new SettingsBundle(npaSettings, settings);
      RequestExecutor loadExecutor = executors.get();
      ClientCache cache = this.clientCache.get();
      Renderer renderer = this.rendererProvider.get();
      AdClient adClient = this.adClientProvider.get();
      AdTracker adTracker = component.adTrackerProvider.get();
      RendererLookup rendererLookup = this.adRendererProvider.get();
      Provider<ScheduledExecutorService> scheduledExecutors = component.scheduledExecutorProvider;
      ScheduledExecutorService service = scheduledExecutors.get();
      Provider<ClientStatus> clientStatusProvider = this.clientProvider;
      ClientStatus clientStatus = clientStatusProvider.get();
      // The load flow takes a second RequestExecutor from the same provider, along with the client
      // cache, renderer, ad client, the parent's ad tracker, the renderer lookup, both executors
      // and the client status.
      AdLoadFlow loadFlow = new AdLoadFlow<>(loadExecutor, cache, renderer, adClient, adTracker, rendererLookup, executor, service, clientStatus);
      ResultListenerSet resultListeners = this.adResultProvider.get();
      AdSettings currentSettings = this.adSettings;
      AppInfoHolder appInfo = component.appInfo;
      Context infoContext = (Context)appInfo.context;
      Checks.checkNotNull(infoContext);
      ContextSignalSource contextSignalSource = new ContextSignalSource(infoContext);
      // adCacheProvider is passed as a LazyValue wrapper rather than as a value obtained with
      // get().
      LazyValue lazyCache = ScopeConfig.lazy(this.adCacheProvider);
      CacheSignalSource cacheSignalSource = new CacheSignalSource(executor, contextSignalSource, lazyCache);
      RequestExecutor metadataExecutor = executors.get();
      AppVersionInfo metadataVersion = (AppVersionInfo)appInfo.versionInfo;
      Checks.checkNotNull(metadataVersion);
      // Application info comes from appContextProvider, while the package name comes from
      // getContext(). These are two different context sources.
      ApplicationInfo applicationInfo = appContexts.get().getApplicationInfo();
      Checks.checkNotNull(applicationInfo);
      String packageName = this.getContext().getPackageName();
      Checks.checkNotNull(packageName);
      ArrayList packages = PackageListHelper.newList();
      Provider<PackageInfo> packageInfos = this.packageInfoProvider;
      PackageInfo info = packageInfos.get();
      LazyValue lazyUrl = ScopeConfig.lazy(this.urlProvider);
      component.clientInfoProvider.get().verticalSettings();
      Provider<String> userAgents = this.userAgent;
      String userAgentValue = userAgents.get();
      Provider<AdUnitInfo> adInfos = this.adInfoProvider;
      // The ad unit id is taken from adInfoProvider's config. adInfos.get() is called again for
      // the session signal and for the first listener.
      String adUnitId = adInfos.get().config.adUnitId;
      Checks.checkNotNull(adUnitId);
      String sessionId = component.sessionIdProvider.get();
      AdUnitInfo adUnitInfo = adInfos.get();
      SessionRepository session = this.sessionRepository.get();
      RequestParams sessionParams = (RequestParams)paramsObject;
      Checks.checkNotNull(sessionParams);
      // The first six signals are built as named locals. The other 23 go into the array below,
      // giving 29 signals, the same count as the source set in the constructor.
      SessionSignal sessionSignal = new SessionSignal(adUnitId, sessionId, adUnitInfo, session, sessionParams);
      Provider<CachedSignalSource<SignalPayload>> cachedSignals = component.consentInfoProvider;
      CachedSignalSource<SignalPayload> cachedSignalSource = cachedSignals.get();
      RequestParams cachedParams = (RequestParams)paramsObject;
      Checks.checkNotNull(cachedParams);
      Context cachedContext = this.getContext();
      Provider<ClientInfo> clientInfos = component.clientInfoProvider;
      ClientInfo clientInfo = clientInfos.get();
      // Wraps the parent's cached consent signal source together with request params, context and
      // client info. The same source is also placed directly at index 9 of the array.
      CachedSignal cachedSignal = new CachedSignal(cachedSignalSource, cachedParams, cachedContext, clientInfo);
      AdUnitConfig adUnitConfig = component.adUnitConfigProvider.get();
      RequestParams attributeParams = (RequestParams)paramsObject;
      Checks.checkNotNull(attributeParams);
      // Uses a static factory method instead of the attributeHelper field.
      AttributeSignal attributeSignal = AttributeSignalFactory.createSignal(adUnitConfig, attributeParams);
      Provider<SdkVersionInfo> sdkVersions = component.sdkVersionProvider;
      SdkVersionInfo sdkVersion = sdkVersions.get();
      Context versionContext = this.getContext();
      int listMarker = FixedList.MARKER;
      SingleItemList formatName = new SingleItemList<>("app_open_ad");
      VersionSignal versionSignal = new VersionSignal(sdkVersion, versionContext, formatName);
      SdkVersionInfo experimentVersion = sdkVersions.get();
      ExperimentFlags flags = component.experimentFlagsProvider.get();
      ConsentRequest consentRequest = component.consentRequestProvider.get();
      ConsentSettings consentSettings = component.consentSettingsProvider.get();
      // Combines SDK version, experiment flags, consent request and consent settings, mirroring
      // the providers that viewHelper was built from.
      ExperimentSignal experimentSignal = new ExperimentSignal(experimentVersion, flags, consentRequest, consentSettings);
      Context unusedContext = appContexts.get();
      ExecutorSignal executorSignal = new ExecutorSignal(executor);
      // Remaining signal sources of the app open ad request
      SignalSource[] signalSources = new SignalSource[23];
      SingleItemList signalFormatName = new SingleItemList<>("app_open_ad");
      // A second single-item list holding the same format name backs the format signal.
      signalSources[0] = new FormatSignal(signalFormatName);
      // The extras object is cast to Bundle and read on the calling thread when ExtrasSignal is
      // constructed.
      Bundle extras = (Bundle)params.extras;
      signalSources[1] = new ExtrasSignal(executor, extras);
      Context deviceContext = this.getContext();
      signalSources[2] = new ContextSignal(deviceContext, executor);
      ApplicationInfo packageApplicationInfo = appContexts.get().getApplicationInfo();
      Checks.checkNotNull(packageApplicationInfo);
      PackageInfo packageInfo = packageInfos.get();
      signalSources[3] = new PackageSignal(packageApplicationInfo, packageInfo);
      Placeholder3 time = this.timeSource;
      signalSources[4] = new TimeSignal(time);
      RequestParams consentParams = (RequestParams)paramsObject;
      Checks.checkNotNull(consentParams);
      AppVersionInfo consentVersion = (AppVersionInfo)appInfo.versionInfo;
      Checks.checkNotNull(consentVersion);
      ConsentState consentState = clientInfos.get().consentState;
      // The consent signal combines the executor, request params, app version and the consent
      // state read from client info.
      signalSources[5] = new ConsentSignal(executor, consentParams, consentVersion, consentState);
      Context displayContext = this.getContext();
      signalSources[6] = new DeviceSignal(displayContext, executor);
      MaybeValue<String> storedValue = this.pipeProviderHolder.get();
      signalSources[7] = new StoredStringSignal(storedValue, executor);
      Context appVersionContext = this.getContext();
      AppVersionInfo appVersion = (AppVersionInfo)appInfo.versionInfo;
      Checks.checkNotNull(appVersion);
      signalSources[8] = new AppVersionSignal(executor, appVersionContext, appVersion);
      signalSources[9] = cachedSignals.get();
      Context environmentContext = this.getContext();
      signalSources[10] = new EnvironmentSignal(environmentContext, executor);
      // The parent's extra signal source is placed in the array as is, without wrapping.
      signalSources[11] = component.extraSignalSourceProvider.get();
      signalSources[12] = new BasicSignal(executor);
      DeviceIdentifiers identifiers = component.deviceIdentifiersProvider.get();
      Context identifierContext = this.getContext();
      signalSources[13] = new DeviceIdentifierSignal(identifiers, executor, identifierContext);
      signalSources[14] = new SimpleSignal(executor);
      BrowserSettings browserSignalSettings = browserSettingsProvider.get();
      signalSources[15] = new BrowserSignal(executor, browserSignalSettings);
      ClientInfo signalClientInfo = clientInfos.get();
      signalSources[16] = new ClientInfoSignal(executor, signalClientInfo);
      ScheduledExecutorService queryService = scheduledExecutors.get();
      QueryInfoStore queryInfoStore = component.queryInfoStoreProvider.get();
      Context queryContext = appContexts.get();
      RequestParams queryParams = (RequestParams)paramsObject;
      Checks.checkNotNull(queryParams);
      SignalsCache signalsCache = this.signalsHolder.get();
      // The query info signal takes the scheduled executor service in addition to the default
      // executor.
      signalSources[17] = new QueryInfoSignal(executor, queryService, "app_open_ad", queryInfoStore, queryContext, queryParams, signalsCache);
      Context runtimeContext = this.getContext();
      signalSources[18] = new RuntimeSignal(runtimeContext, executor);
      AppStateHolder appState = this.appStateHolder;
      signalSources[19] = new AppStateSignal(appState);
      String signalUserAgent = userAgents.get();
      String tag = this.tagProvider.get();
      signalSources[20] = new UserAgentSignal(signalUserAgent, tag);
      SignalConfig signalConfig = component.signalConfigProvider.get();
      RequestParams configParams = (RequestParams)paramsObject;
      Checks.checkNotNull(configParams);
      signalSources[21] = new SignalConfigSignal(executor, signalConfig, configParams, "app_open_ad");
      // Built through a static method on PackageInfoFactory from the current SDK version and debug
      // settings.
      signalSources[22] = PackageInfoFactory.newSignal(sdkVersions.get(), debugSettingsProvider.get());
      // The six named signals come first, followed by the 23 array entries, in array order.
      FixedList signals = FixedList.of(sessionSignal, cachedSignal, attributeSignal, versionSignal, experimentSignal, executorSignal, signalSources);
      SignalCollection signalCollection = new SignalCollection(executor, signals);
      // The metadata uses the third RequestExecutor obtained from the provider, plus app version,
      // application info, package name, an empty package list, package info, the lazy URL, the
      // user agent and the signal collection.
      RequestMetadata metadata = new RequestMetadata(metadataExecutor, metadataVersion, applicationInfo, packageName, packages, info, lazyUrl, userAgentValue, signalCollection);
      // adNetworkProvider itself is published under the "Network" key, not a value obtained from
      // it.
      SettingMap networks = SettingMaps.of("Network", this.adNetworkProvider);
      // The builder receives six single entries plus the contents of two sets, so the final size
      // depends on those sets.
      FixedListBuilder listenersBuilder = FixedList.builder(8);
      listenersBuilder.add(BaseModule.listenerFor(adInfos.get()));
      listenersBuilder.add(this.eventProvider.get());
      listenersBuilder.add(this.eventListenerProvider.get());
      listenersBuilder.add(this.eventSourceProvider.get());
      // Format listeners are derived from the current AdFormatState and the default executor, then
      // checked before they are merged in.
      Set formatListeners = AdFormatModule.listenersFor(this.adFormatProvider.get(), executor);
      Checks.checkNotNull(formatListeners);
      listenersBuilder.addAll(formatListeners);
      // Network listeners are read directly from the event bus field.
      listenersBuilder.addAll(this.eventBus.networkListeners);
      RequestHandler requestHandler = this.requestFactory.get();
      // The request handler is paired with the default executor to form its own listener entry.
      listenersBuilder.add(new ListenerEntry<>(requestHandler, executor));
      listenersBuilder.add(this.eventSinkProvider.get());
      FixedList listeners = listenersBuilder.build();
      ListenerCollection listenerCollection = new ListenerCollection(listeners);
      NetworkLoader networkLoader = new NetworkLoader(networks, executor, listenerCollection);
      // The client status provider is read a second time for the AdBuilder, separately from the
      // value given to the load flow.
      ClientStatus finalStatus = clientStatusProvider.get();
      // The AdBuilder receives the session factory, the raw request params, the first
      // RequestExecutor, the settings bundle, the load flow, the result listeners, the AdSettings,
      // the cache signal source, the metadata, the executor, the network loader and the client
      // status.
      return new AdBuilder<>(sessionFactory, adRequestParams, requestExecutor, settingsBundle, loadFlow, resultListeners, currentSettings, cacheSignalSource, metadata, executor, networkLoader, finalStatus);
   }

   @Override
   public final EventTracker getEventTracker() {
      return this.eventBus.eventTracker;
   }
}
