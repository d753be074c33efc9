package app.sdk

import android.content.SharedPreferences
import kotlin.jvm.internal.Lambda
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.onClose

/**
 * Koin-style scope builder that registers the app's repositories, caches and API services.
 */
class AppModule2(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    override fun invoke(holder: Any?): Any? {
        // A null holder, or any object that is not a Koin Module, makes this cast throw
        // before any definition is added.
        register(holder as Module)
        // The return value carries no data. Unit only satisfies the Any? result of
        // invoke.
        return Unit
    }

    companion object {
        /**
         * Arity 1 matches the single holder argument that invoke accepts.
         */
        @JvmField
        val INSTANCE = AppModule2(1)

        /**
         * Adds every definition to the Koin module, attaching close callbacks and
         * secondary types where a definition needs them.
         */
        @JvmStatic
        fun register(holder: Module) {
            // AccountStore and ApprovedSignUp are the only unqualified entries registered as
            // Factory. Every other unqualified binding in this method is a Single. No entry is
            // created at start.
            val accountStore = holder.factory<AccountStore>(null, AccountStoreDefinition.INSTANCE)

            // ApprovedSignUp is built by UserProfileFactory. What this entry resolves as is
            // decided by the type argument, not by the definition object's name. Like
            // AccountStore above, it is a Factory entry.
            val approvedSignUp = holder.factory<ApprovedSignUp>(null, UserProfileFactory.INSTANCE)

            val sharedPreferences = holder.single<SharedPreferences>(null, false, SecurePrefsDefinition.INSTANCE)
            // onClose is called on the definition that single just registered, so the action is
            // attached to what was registered. ClearPreferencesAction belongs only to the
            // unqualified SharedPreferences entry. The encrypted one below carries its own action.
            sharedPreferences.onClose(ClearPreferencesAction.INSTANCE)

            // SharedPreferences is bound twice in this method, here and unqualified just above.
            // Because both entries use the same type, this EncryptedPrefsType qualifier is the
            // only thing that keeps them apart. A lookup meant for this instance has to name the
            // qualifier. Dropping it would leave two entries with identical type and qualifier.
            val encryptedPrefsQualifier = TypeQualifier(EncryptedPrefsType::class)
            val encryptedSharedPreferences = holder.single<SharedPreferences>(encryptedPrefsQualifier, false, EncryptedPrefsFactory.INSTANCE)
            // This release action is tied to the qualified entry. It is separate from
            // ClearPreferencesAction on the unqualified SharedPreferences binding, so each
            // instance is handled on its own.
            encryptedSharedPreferences.onClose(ClearEncryptedPreferencesAction.INSTANCE)

            // AppLockManager is produced by PreferencesFactory. The bound type comes from the type
            // argument, whatever the definition object is called.
            val appLockManager = holder.single<AppLockManager>(null, false, PreferencesFactory.INSTANCE)

            // BiometricManager is produced by SharedPrefsStoreFactory. As with the entry above,
            // the type argument alone sets the type it resolves as.
            val biometricManager = holder.single<BiometricManager>(null, false, SharedPrefsStoreFactory.INSTANCE)

            val requestFactory = holder.single<RequestFactory>(null, false, RequestFactoryDefinition.INSTANCE)

            val currencyRepository = holder.single<CurrencyRepository>(null, false, CurrencyRepositoryDefinition.INSTANCE)

            val userRepository2 = holder.single<UserRepository2>(null, false, UserRepository2Definition.INSTANCE)

            val settingsRepository = holder.single<SettingsRepository>(null, false, SettingsRepositoryDefinition.INSTANCE)

            val quoteRepository = holder.single<QuoteRepository>(null, false, QuoteRepositoryDefinition.INSTANCE)

            val networkGateway = holder.single<NetworkGateway>(null, false, NetworkGatewayDefinition.INSTANCE)

            val transactionRepository = holder.single<TransactionRepository>(null, false, TransactionRepositoryDefinition.INSTANCE)

            val spendingTargetRepository = holder.single<SpendingTargetRepository>(null, false, EightDependencyFactory.INSTANCE)

            val syncSource = holder.single<SyncSource>(null, false, SyncSourceDefinition.INSTANCE)

            val jarsRepository = holder.single<JarsRepository>(null, false, ComposedServiceFactory.INSTANCE)

            val accountsRepository = holder.single<AccountsRepository>(null, false, AppServicesFactory.INSTANCE)

            val billsRepository = holder.single<BillsRepository>(null, false, BillsRepositoryDefinition.INSTANCE)

            val requestFactory2 = holder.single<RequestFactory2>(null, false, RequestFactory2Definition.INSTANCE)

            val profileService = holder.single<ProfileService>(null, false, ProfileServiceDefinition.INSTANCE)

            val depositGroupRepository = holder.single<DepositGroupRepository>(null, false, DepositGroupRepositoryDefinition.INSTANCE)

            val fileRepository = holder.single<FileRepository>(null, false, FileRepositoryDefinition.INSTANCE)

            val walletService = holder.single<WalletService>(null, false, WalletServiceDefinition.INSTANCE)

            val insightsRepository = holder.single<InsightsRepository>(null, false, InsightsRepositoryDefinition.INSTANCE)

            val limitsService = holder.single<LimitsService>(null, false, LimitsServiceDefinition.INSTANCE)

            val apiService = holder.single<ApiService>(null, false, ApiServiceDefinition.INSTANCE)

            val billsSource = holder.single<BillsSource>(null, false, BillsSourceDefinition.INSTANCE)

            val instrumentRepository = holder.single<InstrumentRepository>(null, false, InstrumentRepositoryDefinition.INSTANCE)

            val animationFactory = holder.single<AnimationFactory>(null, false, AnimationFactoryDefinition.INSTANCE)

            val itemRepository = holder.single<ItemRepository>(null, false, ItemRepositoryDefinition.INSTANCE)

            val pairService = holder.single<PairService>(null, false, PairServiceFactory.INSTANCE)

            val remoteRepository = holder.single<PnplRepository>(null, false, RemoteRepositoryDefinition.INSTANCE)

            val goalsService = holder.single<GoalsService>(null, false, GoalsServiceDefinition.INSTANCE)

            val cardSessionApi = holder.single<CardSessionApi>(null, false, ThreeDependencyFactory.INSTANCE)

            val categoryCache = holder.single<CategoryCache>(null, false, CategoryCacheDefinition.INSTANCE)
            // CategoryCache gets a release action but no ObservableCache secondary type. It is
            // therefore not part of the group that many of the cache entries below join.
            categoryCache.onClose(CategoryCacheCloseAction.INSTANCE)

            // ClockState is the first entry here that gets both a release action and the
            // ObservableCache secondary type. Most of the cache and store entries that follow
            // repeat these three steps in the same order.
            val clockState = holder.single<ClockState>(null, false, ClockStateDefinition.INSTANCE)
            clockState.onClose(ClockStateCloseAction.INSTANCE)
            // ObservableCache is added as a secondary type to a large share of the entries in this
            // method. On its own, that type names a group of definitions rather than one. A new
            // cache meant to join the group needs this call in addition to its primary binding and
            // release action.
            clockState.bind(ObservableCache::class)

            val clockedStore = holder.single<ClockedStore>(null, false, ClockedStoreDefinition.INSTANCE)
            // ClockedStore has a release action but, unlike ClockState just above, no
            // ObservableCache secondary type.
            clockedStore.onClose(ClockedStoreCloseAction.INSTANCE)

            val transactionsCache = holder.single<TransactionsCache>(null, false, TransactionsCacheDefinition.INSTANCE)
            transactionsCache.onClose(TransactionsCacheCloseAction.INSTANCE)
            transactionsCache.bind(ObservableCache::class)

            val transactionCache = holder.single<TransactionCache>(null, false, TransactionCacheDefinition.INSTANCE)
            transactionCache.onClose(TransactionCacheCloseAction.INSTANCE)
            transactionCache.bind(ObservableCache::class)

            val transactionByCategoryCache = holder.single<TransactionByCategoryCache>(null, false, TransactionByCategoryCacheDefinition.INSTANCE)
            transactionByCategoryCache.onClose(TransactionByCategoryCacheCloseAction.INSTANCE)
            transactionByCategoryCache.bind(ObservableCache::class)

            val paymentsStore = holder.single<PaymentsStore>(null, false, PaymentsStoreDefinition.INSTANCE)
            paymentsStore.onClose(PaymentsStoreCloseAction.INSTANCE)
            paymentsStore.bind(ObservableCache::class)

            val timedCache = holder.single<TimedCache>(null, false, TimedCacheDefinition.INSTANCE)
            timedCache.onClose(TimedCacheCloseAction.INSTANCE)
            timedCache.bind(ObservableCache::class)

            val snapshotHolder = holder.single<SnapshotHolder>(null, false, SnapshotHolderDefinition.INSTANCE)
            snapshotHolder.onClose(SnapshotHolderCloseAction.INSTANCE)
            snapshotHolder.bind(ObservableCache::class)

            val balanceCache = holder.single<BalanceCache>(null, false, BalanceCacheDefinition.INSTANCE)
            // BalanceCache and BalanceStore below both get release actions without the
            // ObservableCache secondary type, so neither belongs to that group.
            balanceCache.onClose(BalanceCacheCloseAction.INSTANCE)

            val balanceStore = holder.single<BalanceStore>(null, false, BalanceStoreDefinition.INSTANCE)
            balanceStore.onClose(BalanceStoreCloseAction.INSTANCE)

            val holdingsStore = holder.single<HoldingsStore>(null, false, HoldingsStoreDefinition.INSTANCE)
            holdingsStore.onClose(HoldingsStoreCloseAction.INSTANCE)
            holdingsStore.bind(ObservableCache::class)

            val limitsStore = holder.single<LimitsStore>(null, false, LimitsStoreDefinition.INSTANCE)
            // LimitsStore is released like its neighbours but is not added under ObservableCache.
            limitsStore.onClose(LimitsStoreCloseAction.INSTANCE)

            val cardsStore = holder.single<CardsStore>(null, false, CardsStoreDefinition.INSTANCE)
            cardsStore.onClose(CardsStoreCloseAction.INSTANCE)
            cardsStore.bind(ObservableCache::class)

            val oneHourDurationProvider = holder.single<OneHourDurationProvider>(null, false, OneHourDurationProviderDefinition.INSTANCE)
            oneHourDurationProvider.onClose(OneHourDurationProviderCloseAction.INSTANCE)
            oneHourDurationProvider.bind(ObservableCache::class)

            val timedListProvider = holder.single<TimedListProvider>(null, false, TimedListProviderDefinition.INSTANCE)
            timedListProvider.onClose(TimedListProviderCloseAction.INSTANCE)
            timedListProvider.bind(ObservableCache::class)

            val depositsStore = holder.single<DepositsStore>(null, false, DepositsStoreDefinition.INSTANCE)
            depositsStore.onClose(DepositsStoreCloseAction.INSTANCE)
            depositsStore.bind(ObservableCache::class)

            val depositOffersStore = holder.single<DepositOffersStore>(null, false, DepositOffersStoreDefinition.INSTANCE)
            depositOffersStore.onClose(DepositOffersStoreCloseAction.INSTANCE)
            depositOffersStore.bind(ObservableCache::class)

            val cacheStore = holder.single<CacheStore>(null, false, CacheStoreDefinition.INSTANCE)
            cacheStore.onClose(CacheStoreCloseAction.INSTANCE)
            cacheStore.bind(ObservableCache::class)

            val cacheWrapper = holder.single<CacheWrapper>(null, false, CacheWrapperFactory.INSTANCE)
            cacheWrapper.onClose(CacheWrapperCloseAction.INSTANCE)
            cacheWrapper.bind(ObservableCache::class)

            val clockedRegistry = holder.single<ClockedRegistry>(null, false, ClockedRegistryDefinition.INSTANCE)
            clockedRegistry.onClose(ClockedRegistryCloseAction.INSTANCE)
            clockedRegistry.bind(ObservableCache::class)

            val accountsCache = holder.single<AccountsCache>(null, false, AccountsCacheDefinition.INSTANCE)
            accountsCache.onClose(AccountsCacheCloseAction.INSTANCE)
            accountsCache.bind(ObservableCache::class)

            val connectedAccountsAdapter = holder.single<ConnectedAccountsAdapter>(null, false, ConnectedAccountsAdapterDefinition.INSTANCE)
            connectedAccountsAdapter.onClose(ConnectedAccountsAdapterCloseAction.INSTANCE)
            connectedAccountsAdapter.bind(ObservableCache::class)

            val expensesStore = holder.single<ExpensesStore>(null, false, ExpensesStoreDefinition.INSTANCE)
            expensesStore.onClose(ExpensesStoreCloseAction.INSTANCE)
            expensesStore.bind(ObservableCache::class)

            val budgetsStore = holder.single<BudgetsStore>(null, false, BudgetsStoreDefinition.INSTANCE)
            budgetsStore.onClose(BudgetsStoreCloseAction.INSTANCE)
            budgetsStore.bind(ObservableCache::class)

            val portfolioStore = holder.single<PortfolioStore>(null, false, PortfolioStoreDefinition.INSTANCE)
            portfolioStore.onClose(PortfolioStoreCloseAction.INSTANCE)
            portfolioStore.bind(ObservableCache::class)

            // DeviceStore gets neither a release action nor a secondary type, although it sits
            // among store entries that have both.
            val deviceStore = holder.single<DeviceStore>(null, false, DeviceStoreDefinition.INSTANCE)

            val clockedListSource = holder.single<ClockedListSource>(null, false, ClockedListSourceDefinition.INSTANCE)
            clockedListSource.onClose(ClockedListSourceCloseAction.INSTANCE)
            clockedListSource.bind(ObservableCache::class)

            val monthStatementsSource = holder.single<MonthStatementsSource>(null, false, MonthStatementsSourceDefinition.INSTANCE)
            monthStatementsSource.onClose(MonthStatementsSourceCloseAction.INSTANCE)
            monthStatementsSource.bind(ObservableCache::class)

            val conditionalDurationProvider = holder.single<ConditionalDurationProvider>(null, false, ConditionalDurationProviderDefinition.INSTANCE)
            conditionalDurationProvider.onClose(ConditionalDurationProviderCloseAction.INSTANCE)
            conditionalDurationProvider.bind(ObservableCache::class)

            val transfersStore = holder.single<TransfersStore>(null, false, TransfersStoreDefinition.INSTANCE)
            transfersStore.onClose(TransfersStoreCloseAction.INSTANCE)
            transfersStore.bind(ObservableCache::class)

            val clockSource2 = holder.single<ClockSource2>(null, false, ClockSource2Definition.INSTANCE)
            clockSource2.onClose(ClockSource2CloseAction.INSTANCE)
            clockSource2.bind(ObservableCache::class)

            val feedStore = holder.single<FeedStore>(null, false, FeedStoreDefinition.INSTANCE)
            feedStore.onClose(FeedStoreCloseAction.INSTANCE)
            feedStore.bind(ObservableCache::class)

            val reminderStore = holder.single<ReminderStore>(null, false, ReminderStoreDefinition.INSTANCE)
            reminderStore.onClose(ReminderStoreCloseAction.INSTANCE)
            reminderStore.bind(ObservableCache::class)

            val channelConfig = holder.single<ChannelConfig>(null, false, ChannelConfigDefinition.INSTANCE)
            channelConfig.onClose(ChannelConfigCloseAction.INSTANCE)
            channelConfig.bind(ObservableCache::class)

            // ContentQueryLoader and AssetCategoryResponseCache below are registered with no
            // release action and no secondary type, even though the entries around them have both.
            val contentQueryLoader = holder.single<ContentQueryLoader>(null, false, InstrumentsLoaderFactory.INSTANCE)

            val assetCategoryResponseCache = holder.single<AssetCategoryResponseCache>(null, false, AssetCategoriesLoaderFactory.INSTANCE)

            val logWriter = holder.single<LogWriter>(null, false, LogWriterDefinition.INSTANCE)
            logWriter.onClose(LogWriterCloseAction.INSTANCE)
            logWriter.bind(ObservableCache::class)

            val fileStore = holder.single<FileStore>(null, false, FileStoreDefinition.INSTANCE)
            fileStore.onClose(FileStoreCloseAction.INSTANCE)
            fileStore.bind(ObservableCache::class)

            val clockBasedSource = holder.single<ClockBasedSource>(null, false, ClockBasedSourceDefinition.INSTANCE)
            // ClockBasedSource gets a release action only. It is not one of the ObservableCache
            // entries.
            clockBasedSource.onClose(ClockBasedSourceCloseAction.INSTANCE)

            val assetOrderCache = holder.single<AssetOrderCache>(null, false, AssetOrderCacheDefinition.INSTANCE)
            assetOrderCache.onClose(AssetOrderCacheCloseAction.INSTANCE)
            assetOrderCache.bind(ObservableCache::class)

            val clockedQueue = holder.single<ClockedQueue>(null, false, ClockedQueueDefinition.INSTANCE)
            clockedQueue.onClose(ClockedQueueCloseAction.INSTANCE)
            clockedQueue.bind(ObservableCache::class)

            val clockedSink = holder.single<ClockedSink>(null, false, ClockedSinkDefinition.INSTANCE)
            clockedSink.onClose(ClockedSinkCloseAction.INSTANCE)
            clockedSink.bind(ObservableCache::class)

            val insightCache = holder.single<InsightCache>(null, false, InsightCacheDefinition.INSTANCE)
            insightCache.onClose(InsightCacheCloseAction.INSTANCE)
            insightCache.bind(ObservableCache::class)

            val themeStore = holder.single<ThemeStore>(null, false, ThemeStoreDefinition.INSTANCE)
            themeStore.onClose(ThemeStoreCloseAction.INSTANCE)
            themeStore.bind(ObservableCache::class)

            val exchangeInfoCache = holder.single<ExchangeInfoCache>(null, false, ExchangeInfoCacheDefinition.INSTANCE)
            exchangeInfoCache.onClose(ExchangeInfoCacheCloseAction.INSTANCE)
            exchangeInfoCache.bind(ObservableCache::class)

            val marketStore = holder.single<MarketStore>(null, false, MarketStoreDefinition.INSTANCE)
            marketStore.onClose(MarketStoreCloseAction.INSTANCE)
            marketStore.bind(ObservableCache::class)

            val favoritesStore = holder.single<FavoritesStore>(null, false, FavoritesStoreDefinition.INSTANCE)
            favoritesStore.onClose(FavoritesStoreCloseAction.INSTANCE)
            favoritesStore.bind(ObservableCache::class)

            val jarsStore = holder.single<JarsStore>(null, false, JarsStoreDefinition.INSTANCE)
            jarsStore.onClose(JarsStoreCloseAction.INSTANCE)
            jarsStore.bind(ObservableCache::class)

            val alertsStore = holder.single<AlertsStore>(null, false, AlertsStoreDefinition.INSTANCE)
            alertsStore.onClose(AlertsStoreCloseAction.INSTANCE)
            alertsStore.bind(ObservableCache::class)

            val remoteStore = holder.single<RemoteStore>(null, false, RemoteStoreDefinition.INSTANCE)
            remoteStore.onClose(RemoteStoreCloseAction.INSTANCE)
            remoteStore.bind(ObservableCache::class)

            val clockedStore2 = holder.single<ClockedStore2>(null, false, ClockedStore2Definition.INSTANCE)
            clockedStore2.onClose(ClockedStore2CloseAction.INSTANCE)
            clockedStore2.bind(ObservableCache::class)

            val clockLedger = holder.single<ClockLedger>(null, false, ClockLedgerDefinition.INSTANCE)
            clockLedger.onClose(ClockLedgerCloseAction.INSTANCE)
            clockLedger.bind(ObservableCache::class)

            val clockedReader = holder.single<ClockedReader>(null, false, ClockedReaderDefinition.INSTANCE)
            clockedReader.onClose(ClockedReaderCloseAction.INSTANCE)
            clockedReader.bind(ObservableCache::class)

            // From here through the String and API bindings, entries carry no release action and
            // no secondary type. ResultSink is the first of that run.
            val resultSink = holder.single<ResultSink>(null, false, ResultSinkFactory.INSTANCE)

            val categoryRepository = holder.single<CategoryRepository>(null, false, CategoryRepositoryDefinition.INSTANCE)

            val userRepository = holder.single<UserRepository>(null, false, UserRepositoryDefinition.INSTANCE)

            val paymentRepository = holder.single<PaymentRepository>(null, false, FiveDependencyFactory.INSTANCE)

            val profileSource = holder.single<ProfileSource>(null, false, SixDependencyFactory.INSTANCE)

            // ServiceLocator is produced by RetrofitBuilderFactory. The bound type is
            // ServiceLocator regardless of the definition object's name.
            val serviceLocator = holder.single<ServiceLocator>(null, false, RetrofitBuilderFactory.INSTANCE)

            // This entry and the region entry below are both bound as plain String. The keys from
            // getBaseUrlKey and getRegionKey are all that separates them, so the two keys must
            // never be equal. A String lookup without one of these keys does not reach either
            // entry. Both are Factory entries, unlike nearly every other binding here.
            val baseUrlKey = HttpClientFactory.getBaseUrlKey()
            val baseUrl = holder.factory<String>(baseUrlKey, ApiServiceFactoryDefinition.INSTANCE)

            // The region shares the String type with the base URL above, so it is reachable only
            // through the key returned by getRegionKey.
            val regionKey = HttpClientFactory.getRegionKey()
            val region = holder.factory<String>(regionKey, LocaleCountryDefinition.INSTANCE)

            val fraudSignalSource = holder.single<FraudSignalSource>(null, false, FraudDetectorDefinition.INSTANCE)

            val userApi = holder.single<UserApi>(null, false, UserApiServiceLookupDefinition.INSTANCE)

            val statementsApi = holder.single<StatementsApi>(null, false, StatementsApiDefinition.INSTANCE)

            val pdfApi = holder.single<PdfApi>(null, false, PdfApiDefinition.INSTANCE)

            val instantFundingApi = holder.single<InstantFundingApi>(null, false, InstantFundingApiDefinition.INSTANCE)

            val categoriesApiService = holder.single<CategoriesApiService>(null, false, CategoriesApiServiceDefinition.INSTANCE)

            val spendingTargetApi = holder.single<SpendingTargetApi>(null, false, SpendingTargetApiDefinition.INSTANCE)

            val jarApi = holder.single<JarApi>(null, false, JarApiDefinition.INSTANCE)

            val accountsApi = holder.single<AccountsApi>(null, false, AccountsApiDefinition.INSTANCE)

            val userInstitutionsApi = holder.single<UserInstitutionsApi>(null, false, UserInstitutionsApiDefinition.INSTANCE)

            val cardApi = holder.single<CardApi>(null, false, CardApiDefinition.INSTANCE)

            val transactionApi = holder.single<TransactionApi>(null, false, TransactionApiDefinition.INSTANCE)

            val billGroupsApi = holder.single<BillGroupsApi>(null, false, BillGroupsApiDefinition.INSTANCE)

            val pushChannel = holder.single<PushChannel>(null, false, PushChannelDefinition.INSTANCE)

            val insightsApi = holder.single<InsightsApi>(null, false, InsightsApiDefinition.INSTANCE)

            val salarySweeperPreferencesApi = holder.single<SalarySweeperPreferencesApi>(null, false, SalarySweeperPreferencesApiDefinition.INSTANCE)

            val jarsApi = holder.single<JarsApi>(null, false, JarsApiDefinition.INSTANCE)

            val limitsApi = holder.single<LimitsApi>(null, false, LimitsApiDefinition.INSTANCE)

            val depositsApi = holder.single<DepositsApi>(null, false, DepositsApiDefinition.INSTANCE)

            val goalsApi = holder.single<GoalsApi>(null, false, GoalsApiDefinition.INSTANCE)

            val subscriptionsApi = holder.single<SubscriptionsApi>(null, false, SubscriptionsApiDefinition.INSTANCE)

            val devicesApi = holder.single<DevicesApi>(null, false, DevicesApiDefinition.INSTANCE)

            val billsApi = holder.single<BillsApi>(null, false, BillsApiDefinition.INSTANCE)

            val exchangeApi = holder.single<ExchangeApi>(null, false, ExchangeApiDefinition.INSTANCE)

            val investmentsApi = holder.single<InvestmentsApi>(null, false, InvestmentsApiDefinition.INSTANCE)

            val remoteConfigApi = holder.single<RemoteConfigApi>(null, false, RemoteConfigApiDefinition.INSTANCE)

            val themesApi = holder.single<ThemesApi>(null, false, ThemesApiDefinition.INSTANCE)

            val paymentsApi = holder.single<PaymentsApi>(null, false, PaymentsApiDefinition.INSTANCE)

            val securityApi = holder.single<SecurityApi>(null, false, SecurityApiDefinition.INSTANCE)

            val authManager = holder.single<AuthManager>(null, false, AuthManagerDefinition.INSTANCE)
            // The one AuthManager entry is also registered under AuthTokenProvider and
            // AccessTokenStore. Code asking for either of those types is served by this same
            // Single definition. Taking a type out of this array removes that route, and nothing
            // in this method reports it.
            authManager.binds(
                arrayOf(
                    AuthTokenProvider::class,
                    AccessTokenStore::class
                )
            )

            val deepLinkHandler = holder.single<DeepLinkHandler>(null, false, DeepLinkHandlerDefinition.INSTANCE)

            val homeFeedCache = holder.single<HomeFeedCache>(null, false, HomeFeedCacheDefinition.INSTANCE)
            // HomeFeedCache has a release action but no secondary type, so it is outside the
            // ObservableCache group.
            homeFeedCache.onClose(HomeFeedCacheCloseAction.INSTANCE)

            val cardController = holder.single<CardController>(null, false, CardControllerDefinition.INSTANCE)

            val sessionCache = holder.single<SessionCache>(null, false, SessionCacheDefinition.INSTANCE)
            // SessionCache and BudgetCache below follow the same pattern: a release action, with
            // no ObservableCache secondary type.
            sessionCache.onClose(SessionCacheCloseAction.INSTANCE)

            val budgetCache = holder.single<BudgetCache>(null, false, BudgetCacheDefinition.INSTANCE)
            budgetCache.onClose(BudgetCacheCloseAction.INSTANCE)

            val analyticsTracker = holder.single<AnalyticsTracker>(null, false, AnalyticsTrackerDefinition.INSTANCE)

            // This entry is bound to the library class com.launchdarkly.sdk.android.LDClient exactly as
            // that class is named. FeatureFlagCache below is a separate binding with its own
            // release action.
            val featureFlagClient = holder.single<com.launchdarkly.sdk.android.LDClient>(null, false, FeatureFlagClientDefinition.INSTANCE)

            val featureFlagCache = holder.single<FeatureFlagCache>(null, false, FeatureFlagCacheDefinition.INSTANCE)
            // FeatureFlagCache is released on its own. Its release action is not shared with the
            // feature-flag binding above.
            featureFlagCache.onClose(FeatureFlagCacheCloseAction.INSTANCE)

            val errorReporter = holder.single<ErrorReporter>(null, false, ErrorReporterDefinition.INSTANCE)

            val ratingPrompter = holder.single<RatingPrompter>(null, false, RatingPrompterDefinition.INSTANCE)

            val tutorialTracker = holder.single<TutorialTracker>(null, false, TutorialTrackerDefinition.INSTANCE)

            val keyValueStore = holder.single<KeyValueStore>(null, false, KeyValueStoreDefinition.INSTANCE)

            val imageCache = holder.single<ImageCache>(null, false, ImageCacheDefinition.INSTANCE)
            // ImageCache is the last entry here with a release action. It has no ObservableCache
            // secondary type.
            imageCache.onClose(ImageCacheCloseAction.INSTANCE)

            // UserRepository2 already has an unqualified Single binding further up. This second
            // binding reuses the type under the key from getSecondaryUserRepositoryKey, and it is
            // a Factory rather than a Single. The key has to stay non-null and distinct from any
            // other UserRepository2 qualifier, or the two bindings can no longer be told apart.
            val secondaryUserRepositoryKey = HttpClientFactory.getSecondaryUserRepositoryKey()
            val secondaryUserRepository2 = holder.factory<UserRepository2>(secondaryUserRepositoryKey, SecondaryUserRepository2Definition.INSTANCE)
        }
    }
}
