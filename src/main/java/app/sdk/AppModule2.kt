/*
 * Fills one Koin module with the app's data layer: preference stores, repositories, in-memory
 * caches, the HTTP and Retrofit stack, and the API interfaces built from it. AppModule2.INSTANCE
 * is a one-argument function object, so it can be passed as a Function1 and called with the Module
 * being built; invoke casts that argument and hands it to register. register only declares
 * entries. A single builds its instance on the first lookup and keeps it, and a factory builds a
 * new one on every lookup. Dependencies are resolved at that moment by type and optional
 * qualifier, so the order of registration does not limit which entry may depend on which. Many
 * caches also get a close action, and many are reachable through the extra type ObservableCache.
 */
package app.sdk

import android.content.SharedPreferences
import kotlin.jvm.internal.Lambda
import org.koin.core.module.Module
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.onClose

/**
 * Koin-style scope builder that registers the app's repositories, caches and API services.
 */
class AppModule2(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    /**
     * Only delegates to register. The function object holds no state, so one shared INSTANCE can
     * be invoked for any number of modules, and each call adds the same definitions to the module
     * it is given.
     */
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
         * The arity passed to the Lambda base is 1, which matches invoke's single parameter.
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
            val accountStore = holder.factory<AccountStore>(null, AccountStoreDefinition)

            // ApprovedSignUp is built by UserProfileFactory. What this entry resolves as is
            // decided by the type argument, not by the definition object's name. Like
            // AccountStore above, it is a Factory entry.
            val approvedSignUp = holder.factory<ApprovedSignUp>(null, UserProfileFactory)

            // In single(qualifier, createdAtStart, definition), null means the entry is found by
            // type alone, and false defers creation to the first get. Each local val receives the
            // definition handle that register returned, so onClose and bind can be chained onto
            // that same entry.
            val sharedPreferences = holder.single<SharedPreferences>(null, false, SecurePrefsDefinition)
            // onClose is called on the definition that single just registered, so the action is
            // attached to what was registered. ClearPreferencesAction belongs only to the
            // unqualified SharedPreferences entry. The encrypted one below carries its own action.
            sharedPreferences.onClose(ClearPreferencesAction)

            // A TypeQualifier keys the entry by the class EncryptedPrefsType. Only a lookup that
            // passes an equal qualifier reaches the encrypted store. A plain
            // get<SharedPreferences>() resolves to the unqualified entry above.
            val encryptedPrefsQualifier = TypeQualifier(EncryptedPrefsType::class)
            // The same type is registered twice without a clash, because one of the two entries
            // carries a qualifier and the other does not.
            val encryptedSharedPreferences = holder.single<SharedPreferences>(encryptedPrefsQualifier, false, EncryptedPrefsDefinition)
            // The close action is attached to the qualified handle, so it runs only when the
            // encrypted instance is dropped.
            encryptedSharedPreferences.onClose(ClearEncryptedPreferencesAction)

            // AppLockManager is produced by PreferencesFactory. The bound type comes from the type
            // argument, whatever the definition object is called.
            val appLockManager = holder.single<AppLockManager>(null, false, PreferencesFactory)

            // BiometricManager is produced by SharedPrefsStoreFactory. As with the entry above,
            // the type argument alone sets the type it resolves as.
            val biometricManager = holder.single<BiometricManager>(null, false, SharedPrefsStoreFactory)

            // The create-account flow's progress, shared by its screens' view model and its coordinator.
            holder.single<Navigator> { Navigator() }

            // The ad kit the Snap logger tracks sign-ups and logins through (LoggerFactoryModule).
            holder.single<SnapAdKit> { SnapAdKit() }

            // Definitions written as Name.INSTANCE pass the singleton stored in that class's
            // static field. A bare name used as a value is a Kotlin object, so both forms hand
            // register one shared definition.
            val requestFactory = holder.single<RequestFactory>(null, false, RequestFactoryDefinition.INSTANCE)

            val currencyRepository = holder.single<CurrencyRepository>(null, false, CurrencyRepositoryDefinition.INSTANCE)

            // This unqualified UserRepository2 is a single. The qualified UserRepository2 near the
            // end is a separate factory entry.
            val userRepository2 = holder.single<UserRepository2>(null, false, UserRepository2Definition)

            // FundSettings below reads its data from this entry. Because this entry is a single,
            // every FundSettings lookup observes the same repository instance.
            val settingsRepository = holder.single<SettingsRepository>(null, false, SettingsRepositoryFactory)
            // The user's funding limits and fees as the settings repository gives them (the AU
            // fund-account amount screen's definition asks for them).
            holder.factory<FundSettings>(null) {
                // The cast is unchecked because of erasure. If the flow carries another payload
                // type, a ClassCastException is raised where data is first used as FundSettings,
                // not at the cast.
                @Suppress("UNCHECKED_CAST")
                val settings = runBlocking { (get<SettingsRepository>().observeSettings() as Flow<Resource<FundSettings>>).first { it !is Resource.Loading } }
                // Because this is a factory, every lookup runs observeSettings again and blocks
                // the resolving thread until a value that is not Loading arrives. If the flow
                // completes before one does, first throws NoSuchElementException. If the value
                // arrives with null data, checkNotNull throws IllegalStateException with "No
                // funding settings", and the get call fails.
                checkNotNull(settings.data) { "No funding settings" }
            }

            // Like most entries here, this one has no qualifier. A second unqualified registration
            // of QuoteRepository would compete for the same key.
            val quoteRepository = holder.single<QuoteRepository>(null, false, QuoteRepositoryDefinition)

            // The Retrofit-based API entries further down are separate singles; this gateway is
            // one more entry resolved by type.
            val networkGateway = holder.single<NetworkGateway>(null, false, NetworkGatewayDefinition.INSTANCE)
            // The Stripe customer session of debit-card funding; closing the session ends Stripe's.
            holder.single<PaymentInitializer>(null, false, PaymentInitializerFactory).onClose(CustomerSessionEnder)

            // Each repository is a lazy single, so its definition reads its dependencies with get
            // only once, on its first lookup.
            val transactionRepository = holder.single<TransactionRepository>(null, false, TransactionRepositoryDefinition)

            // Lookups must ask for SpendingTargetRepository. The definition object's name plays no
            // part in matching.
            val spendingTargetRepository = holder.single<SpendingTargetRepository>(null, false, SpendingTargetsRepositoryFactory)

            // SyncSource is an unqualified single, so every component that asks for SyncSource
            // receives the same instance.
            val syncSource = holder.single<SyncSource>(null, false, SyncSourceDefinition.INSTANCE)

            // The entry resolves as JarsRepository because of the type argument. A get for
            // anything named after JarPortfolioRepositoryFactory finds nothing here.
            val jarsRepository = holder.single<JarsRepository>(null, false, JarPortfolioRepositoryFactory)

            val accountsRepository = holder.single<AccountsRepository>(null, false, AccountsRepositoryFactory)

            // BillsRepository and BillsSource further down are distinct types and distinct
            // entries. Neither lookup returns the other.
            val billsRepository = holder.single<BillsRepository>(null, false, BillsRepositoryDefinition)

            val transfersRepository = holder.single<TransfersRepository>(null, false, TransfersRepositoryDefinition)

            // Entries such as this one have no close action, so dropping them runs no release
            // code.
            val profileService = holder.single<ProfileService>(null, false, ProfileServiceDefinition.INSTANCE)

            val depositGroupRepository = holder.single<DepositGroupRepository>(null, false, DepositGroupRepositoryDefinition)

            val roundUpRepository = holder.single<RoundUpRepository>(null, false, RoundUpRepositoryFactory)

            val walletService = holder.single<WalletService>(null, false, WalletServiceDefinition.INSTANCE)

            val insightsRepository = holder.single<InsightsRepository>(null, false, InsightsRepositoryDefinition)

            val limitsService = holder.single<LimitsService>(null, false, LimitsServiceDefinition.INSTANCE)

            // ApiService is the type that lookups must use. CryptoApi, registered near the end, is
            // a separate binding.
            val apiService = holder.single<ApiService>(null, false, CryptoApiHolderFactory)

            val billsSource = holder.single<BillsSource>(null, false, ContactsRepositoryFactory)

            val instrumentRepository = holder.single<InstrumentRepository>(null, false, InstrumentRepositoryDefinition)

            // The entry is found as AnimationFactory. Asking for SyncRepositoryFactory's product
            // by any other type does not reach it.
            val animationFactory = holder.single<AnimationFactory>(null, false, SyncRepositoryFactory)

            val itemRepository = holder.single<ItemRepository>(null, false, FeaturedEtfRepositoryFactory)

            // Registered as UserDefaultsRepository. The local name pairs it with
            // PairServiceFactory, but a lookup still has to ask for UserDefaultsRepository.
            val pairService = holder.single<UserDefaultsRepository>(null, false, PairServiceFactory)
            // What PairServiceFactory asks for: the user-defaults API and the defaults it read.
            holder.single<UserDefaultsService>(null, false, UserDefaultsServiceFactory)
            // get() takes its type from UserDefaultsCache's constructor parameter. The onClose
            // lambda receives the instance as a nullable value, so the safe call skips clear when
            // no instance is passed.
            holder.single<UserDefaultsCache>(null, false) { UserDefaultsCache(get()) }.onClose { it?.clear() }

            val remoteRepository = holder.single<PnplRepository>(null, false, RemoteRepositoryDefinition)

            val goalsService = holder.single<GoalsService>(null, false, GoalsServiceDefinition.INSTANCE)

            // Lookups ask for CardSessionApi; the definition's name does not enter into matching.
            val cardSessionApi = holder.single<CardSessionApi>(null, false, TransferRepositoryFactory)

            val categoryCache = holder.single<CategoryCache>(null, false, CategoryCacheDefinition)
            // A close action runs when Koin drops the single, for example when this module is
            // unloaded or Koin is stopped. A cache that has one releases its data then.
            categoryCache.onClose(CategoryCacheCloseAction)

            val clockState = holder.single<ClockState>(null, false, ClockStateDefinition)
            clockState.onClose(ClockStateCloseAction)
            // bind adds ObservableCache as a secondary type on the same entry.
            // getAll<ObservableCache>() therefore gathers this instance together with every other
            // entry bound this way, while get<ClockState>() still returns the same single
            // instance.
            clockState.bind(ObservableCache::class)

            // The cache entries that follow mostly repeat one pattern: a lazy single, a close
            // action, and often a bind to ObservableCache. Leaving out the bind drops the entry
            // from anything that collects ObservableCache instances.
            val spendingSummaryCache = holder.single<SpendingSummaryCache>(null, false, SpendingSummaryCacheDefinition)
            // SpendingSummaryCache has a release action but, unlike ClockState just above, no
            // ObservableCache secondary type.
            spendingSummaryCache.onClose(SpendingSummaryCacheCloseAction)

            // TransactionsCache and TransactionCache below are two separate types. Each has its
            // own entry, its own close action and its own ObservableCache binding.
            val transactionsCache = holder.single<TransactionsCache>(null, false, TransactionsCacheDefinition)
            transactionsCache.onClose(TransactionsCacheCloseAction)
            transactionsCache.bind(ObservableCache::class)

            val transactionCache = holder.single<TransactionCache>(null, false, TransactionCacheDefinition)
            transactionCache.onClose(TransactionCacheCloseAction)
            transactionCache.bind(ObservableCache::class)

            val transactionByCategoryCache = holder.single<TransactionByCategoryCache>(null, false, TransactionByCategoryCacheDefinition)
            transactionByCategoryCache.onClose(TransactionByCategoryCacheCloseAction)
            transactionByCategoryCache.bind(ObservableCache::class)

            // The close action here is the singleton held in PaymentsStoreCloseAction's INSTANCE
            // field. It runs for this entry only.
            val paymentsStore = holder.single<PaymentsStore>(null, false, PaymentsStoreDefinition.INSTANCE)
            paymentsStore.onClose(PaymentsStoreCloseAction.INSTANCE)
            paymentsStore.bind(ObservableCache::class)

            val timedCache = holder.single<TimedCache>(null, false, TimedCacheDefinition)
            timedCache.onClose(TimedCacheCloseAction)
            timedCache.bind(ObservableCache::class)

            val snapshotHolder = holder.single<SnapshotHolder>(null, false, SnapshotHolderDefinition)
            snapshotHolder.onClose(SnapshotHolderCloseAction)
            snapshotHolder.bind(ObservableCache::class)

            // BalanceCache and SpendingAccountCache below get release actions but no
            // ObservableCache binding, so collecting ObservableCache instances leaves them out.
            val balanceCache = holder.single<BalanceCache>(null, false, BalanceCacheDefinition)
            balanceCache.onClose(BalanceCacheCloseAction)

            // The entry is found as SpendingAccountCache, not under any type named after
            // balanceStore or BalanceStoreDefinition.
            val balanceStore = holder.single<SpendingAccountCache>(null, false, BalanceStoreDefinition.INSTANCE)
            balanceStore.onClose(BalanceStoreCloseAction.INSTANCE)

            val holdingsStore = holder.single<HoldingsStore>(null, false, HoldingsStoreDefinition.INSTANCE)
            holdingsStore.onClose(HoldingsStoreCloseAction.INSTANCE)
            holdingsStore.bind(ObservableCache::class)

            // LimitsStore, like BalanceCache, has a close action without the ObservableCache
            // secondary type.
            val limitsStore = holder.single<LimitsStore>(null, false, LimitsStoreDefinition.INSTANCE)
            limitsStore.onClose(LimitsStoreCloseAction.INSTANCE)

            // Lookups ask for CardCache. CardsStoreDefinition only supplies the instance.
            val cardsStore = holder.single<CardCache>(null, false, CardsStoreDefinition.INSTANCE)
            cardsStore.onClose(CardsStoreCloseAction.INSTANCE)
            cardsStore.bind(ObservableCache::class)

            val oneHourDurationProvider = holder.single<OneHourDurationProvider>(null, false, OneHourDurationProviderDefinition)
            oneHourDurationProvider.onClose(OneHourDurationProviderCloseAction)
            oneHourDurationProvider.bind(ObservableCache::class)

            val timedListProvider = holder.single<TimedListProvider>(null, false, TimedListProviderDefinition)
            timedListProvider.onClose(TimedListProviderCloseAction)
            timedListProvider.bind(ObservableCache::class)

            // Unlike the neighbouring entries, the definition here is built by a constructor call,
            // so each run of register creates a new DepositSweepCacheDefinition object.
            val depositsStore = holder.single<DepositSweepCache>(null, false, DepositSweepCacheDefinition())
            depositsStore.onClose(ClearDepositSweepCacheAction)
            depositsStore.bind(ObservableCache::class)

            // DepositSweepTypeCache is a different key from DepositSweepCache above, so the two
            // caches never resolve to each other.
            val depositOffersStore = holder.single<DepositSweepTypeCache>(null, false, DepositSweepTypeCacheFactory)
            depositOffersStore.onClose(ClearDepositSweepTypeCacheAction)
            depositOffersStore.bind(ObservableCache::class)

            val cacheStore = holder.single<CacheStore>(null, false, CacheStoreDefinition)
            cacheStore.onClose(CacheStoreCloseAction)
            cacheStore.bind(ObservableCache::class)

            val cacheWrapper = holder.single<CacheWrapper>(null, false, CacheWrapperFactory)
            cacheWrapper.onClose(CacheWrapperCloseAction)
            cacheWrapper.bind(ObservableCache::class)

            val sweepAllocationCache = holder.single<SweepAllocationCache>(null, false, SweepAllocationCacheDefinition)
            sweepAllocationCache.onClose(SweepAllocationCacheCloseAction)
            sweepAllocationCache.bind(ObservableCache::class)

            val accountsCache = holder.single<AccountsCache>(null, false, AccountsCacheDefinition)
            accountsCache.onClose(AccountsCacheCloseAction)
            accountsCache.bind(ObservableCache::class)

            val connectedAccountsAdapter = holder.single<ConnectedAccountsAdapter>(null, false, ConnectedAccountsAdapterDefinition)
            connectedAccountsAdapter.onClose(ConnectedAccountsAdapterCloseAction)
            connectedAccountsAdapter.bind(ObservableCache::class)

            val expensesStore = holder.single<ExpensesStore>(null, false, ExpensesStoreDefinition.INSTANCE)
            expensesStore.onClose(ExpensesStoreCloseAction.INSTANCE)
            expensesStore.bind(ObservableCache::class)

            val budgetsStore = holder.single<BudgetsStore>(null, false, BudgetsStoreDefinition.INSTANCE)
            budgetsStore.onClose(BudgetsStoreCloseAction.INSTANCE)
            budgetsStore.bind(ObservableCache::class)

            // Registered as PortfolioCache. A get<PortfolioStore> does not match this entry.
            val portfolioStore = holder.single<PortfolioCache>(null, false, PortfolioStoreDefinition.INSTANCE)
            portfolioStore.onClose(PortfolioStoreCloseAction.INSTANCE)
            portfolioStore.bind(ObservableCache::class)

            // DeviceStore has neither a close action nor a secondary type.
            val deviceStore = holder.single<DeviceStore>(null, false, DeviceStoreDefinition.INSTANCE)

            val roundUpCache = holder.single<RoundUpCache>(null, false, RoundUpCacheDefinition)
            roundUpCache.onClose(RoundUpCacheCloseAction)
            roundUpCache.bind(ObservableCache::class)

            val monthStatementsSource = holder.single<MonthStatementsSource>(null, false, MonthStatementsSourceDefinition)
            monthStatementsSource.onClose(MonthStatementsSourceCloseAction)
            monthStatementsSource.bind(ObservableCache::class)

            val conditionalDurationProvider = holder.single<ConditionalDurationProvider>(null, false, ConditionalDurationProviderDefinition)
            conditionalDurationProvider.onClose(ConditionalDurationProviderCloseAction)
            conditionalDurationProvider.bind(ObservableCache::class)

            val transfersStore = holder.single<TransfersStore>(null, false, TransfersStoreDefinition.INSTANCE)
            transfersStore.onClose(TransfersStoreCloseAction.INSTANCE)
            transfersStore.bind(ObservableCache::class)

            val cryptoJarsCache = holder.single<CryptoJarsCache>(null, false, CryptoJarsCacheDefinition)
            cryptoJarsCache.onClose(CryptoJarsCacheCloseAction)
            cryptoJarsCache.bind(ObservableCache::class)

            val feedStore = holder.single<FeedStore>(null, false, FeedStoreDefinition)
            feedStore.onClose(FeedStoreCloseAction)
            feedStore.bind(ObservableCache::class)

            val reminderStore = holder.single<ReminderStore>(null, false, ReminderStoreDefinition)
            reminderStore.onClose(ReminderStoreCloseAction)
            reminderStore.bind(ObservableCache::class)

            val channelConfig = holder.single<ChannelConfig>(null, false, ChannelConfigDefinition)
            channelConfig.onClose(ChannelConfigCloseAction)
            channelConfig.bind(ObservableCache::class)

            // ContentQueryLoader and AssetCategoryResponseCache are plain singles without close
            // actions, even though the second one is a cache.
            val contentQueryLoader = holder.single<ContentQueryLoader>(null, false, InstrumentsLoaderFactory)

            val assetCategoryResponseCache = holder.single<AssetCategoryResponseCache>(null, false, AssetCategoryResponseCacheFactory)

            // LogWriter is reachable through ObservableCache as well, so code that walks all
            // ObservableCache instances also reaches the log writer.
            val logWriter = holder.single<LogWriter>(null, false, LogWriterDefinition)
            logWriter.onClose(LogWriterCloseAction)
            logWriter.bind(ObservableCache::class)

            val instrumentDetailsCache = holder.single<InstrumentDetailsCache>(null, false, InstrumentDetailsCacheDefinition)
            instrumentDetailsCache.onClose(InstrumentDetailsCacheCloseAction)
            instrumentDetailsCache.bind(ObservableCache::class)

            val tradingJarCache = holder.single<TradingJarCache>(null, false, TradingJarCacheDefinition)
            // TradingJarCache gets a release action only. It is not one of the ObservableCache
            // entries.
            tradingJarCache.onClose(TradingJarCacheCloseAction)

            val assetOrderCache = holder.single<AssetOrderCache>(null, false, AssetOrderCacheDefinition)
            assetOrderCache.onClose(AssetOrderCacheCloseAction)
            assetOrderCache.bind(ObservableCache::class)

            val featuredEtfsCache = holder.single<FeaturedEtfsCache>(null, false, FeaturedEtfsCacheDefinition)
            featuredEtfsCache.onClose(FeaturedEtfsCacheCloseAction)
            featuredEtfsCache.bind(ObservableCache::class)

            val auAutoInvestPreferencesCache = holder.single<AuAutoInvestPreferencesCache>(null, false, AuAutoInvestPreferencesCacheDefinition)
            auAutoInvestPreferencesCache.onClose(AuAutoInvestPreferencesCacheCloseAction)
            auAutoInvestPreferencesCache.bind(ObservableCache::class)

            val insightCache = holder.single<InsightCache>(null, false, InsightCacheDefinition)
            insightCache.onClose(InsightCacheCloseAction)
            insightCache.bind(ObservableCache::class)

            val themeStore = holder.single<ThemeStore>(null, false, ThemeStoreDefinition)
            themeStore.onClose(ThemeStoreCloseAction)
            themeStore.bind(ObservableCache::class)

            val exchangeInfoCache = holder.single<ExchangeInfoCache>(null, false, ExchangeInfoCacheDefinition)
            exchangeInfoCache.onClose(ExchangeInfoCacheCloseAction)
            exchangeInfoCache.bind(ObservableCache::class)

            val marketStore = holder.single<MarketStore>(null, false, MarketStoreDefinition.INSTANCE)
            marketStore.onClose(MarketStoreCloseAction.INSTANCE)
            marketStore.bind(ObservableCache::class)

            val favoritesStore = holder.single<FavoritesStore>(null, false, FavoritesStoreDefinition.INSTANCE)
            favoritesStore.onClose(FavoritesStoreCloseAction.INSTANCE)
            favoritesStore.bind(ObservableCache::class)

            // Lookups use JarCache. JarsRepository and JarsApi are unrelated entries.
            val jarsStore = holder.single<JarCache>(null, false, JarsStoreDefinition.INSTANCE)
            jarsStore.onClose(JarsStoreCloseAction.INSTANCE)
            jarsStore.bind(ObservableCache::class)

            val alertsStore = holder.single<AlertsStore>(null, false, AlertsStoreDefinition.INSTANCE)
            alertsStore.onClose(AlertsStoreCloseAction.INSTANCE)
            alertsStore.bind(ObservableCache::class)

            val remoteStore = holder.single<RemoteStore>(null, false, RemoteStoreDefinition)
            remoteStore.onClose(RemoteStoreCloseAction)
            remoteStore.bind(ObservableCache::class)

            val cardPaymentModeCache = holder.single<CardPaymentModeCache>(null, false, CardPaymentModeCacheDefinition)
            cardPaymentModeCache.onClose(CardPaymentModeCacheCloseAction)
            cardPaymentModeCache.bind(ObservableCache::class)

            val fundingSourceListCache = holder.single<FundingSourceListCache>(null, false, FundingSourceListCacheDefinition)
            fundingSourceListCache.onClose(FundingSourceListCacheCloseAction)
            fundingSourceListCache.bind(ObservableCache::class)

            // MinoliaPayTransferCache follows the same close-and-bind pattern as the caches before
            // it.
            val minoliaPayTransferCache = holder.single<MinoliaPayTransferCache>(null, false, MinoliaPayTransferCacheDefinition)
            minoliaPayTransferCache.onClose(MinoliaPayTransferCacheCloseAction)
            minoliaPayTransferCache.bind(ObservableCache::class)

            // The entries from here up to Retrofit are unqualified singles of the repository
            // layer, each built on its first lookup.
            val resultSink = holder.single<ResultSink>(null, false, ResultSinkFactory)

            val categoryRepository = holder.single<CategoryRepository>(null, false, CategoryRepositoryDefinition)

            val userRepository = holder.single<UserRepository>(null, false, UserRepositoryDefinition)

            // The type argument PaymentRepository is the key, and JarRepositoryDefinition only
            // builds the instance.
            val paymentRepository = holder.single<PaymentRepository>(null, false, JarRepositoryDefinition)

            // Registered as AccountsStore. Asking for SpendingAccountRepository or for anything
            // named after profileSource finds nothing.
            val profileSource = holder.single<AccountsStore>(null, false, SpendingAccountRepositoryFactory)

            // Retrofit is produced by RetrofitBuilderFactory. The bound type is
            // Retrofit regardless of the definition object's name.
            val serviceLocator = holder.single<retrofit2.Retrofit>(null, false, RetrofitBuilderFactory)

            // The qualifier comes from HttpClientFactory when register runs. Consumers must pass
            // that same key, because a plain get<String>() matches neither of the two String
            // entries.
            val baseUrlKey = HttpClientFactory.getBaseUrlKey()
            // As a factory, the base URL definition runs again on each lookup instead of being
            // cached.
            val baseUrl = holder.factory<String>(baseUrlKey, BaseUrlDefinition)

            val regionKey = HttpClientFactory.getRegionKey()
            // The region String is another factory keyed by its own qualifier, so it and the base
            // URL string never collide.
            val region = holder.factory<String>(regionKey, LocaleCountryDefinition)

            // OkHttpClient is a single, so the same client instance is shared by everything that
            // asks for it by type.
            val okHttpClient = holder.single<okhttp3.OkHttpClient>(null, false, OkHttpClientDefinition)

            // The API entries below resolve through their own definitions, while ReferralsApi
            // further down calls create on the Retrofit single directly.
            val userApi = holder.single<UserApi>(null, false, UserApiServiceLookupDefinition)

            val statementsApi = holder.single<StatementsApi>(null, false, StatementsApiDefinition.INSTANCE)

            val pdfApi = holder.single<PdfApi>(null, false, PdfApiDefinition)

            val instantFundingApi = holder.single<InstantFundingApi>(null, false, InstantFundingApiDefinition)

            val categoriesApiService = holder.single<CategoriesApiService>(null, false, CategoriesApiServiceDefinition)

            val spendingTargetApi = holder.single<SpendingTargetApi>(null, false, SpendingTargetApiDefinition)

            val jarApi = holder.single<JarApi>(null, false, JarApiDefinition)

            val accountsApi = holder.single<AccountsApi>(null, false, AccountsApiDefinition)

            val userInstitutionsApi = holder.single<UserInstitutionsApi>(null, false, UserInstitutionsApiDefinition)

            val cardApi = holder.single<CardApi>(null, false, CardApiDefinition)

            val transactionApi = holder.single<TransactionApi>(null, false, TransactionApiDefinition)

            val billGroupsApi = holder.single<BillGroupsApi>(null, false, BillGroupsApiDefinition)

            val pushChannel = holder.single<PushChannel>(null, false, PushChannelDefinition)

            val insightsApi = holder.single<InsightsApi>(null, false, InsightsApiDefinition)

            val salarySweeperPreferencesApi = holder.single<SalarySweeperPreferencesApi>(null, false, SalarySweeperPreferencesApiDefinition)

            val jarsApi = holder.single<JarsApi>(null, false, JarsApiDefinition)

            val limitsApi = holder.single<LimitsApi>(null, false, LimitsApiDefinition.INSTANCE)

            val depositsApi = holder.single<DepositGroupApi>(null, false, DepositsApiDefinition)

            val goalsApi = holder.single<GoalsApi>(null, false, GoalsApiDefinition.INSTANCE)

            val subscriptionsApi = holder.single<SubscriptionsApi>(null, false, SubscriptionsApiDefinition.INSTANCE)

            // The key is the concrete class DeviceRepositoryImpl, so a lookup by any interface it
            // implements does not reach this entry unless that interface is bound too.
            val devicesApi = holder.single<DeviceRepositoryImpl>(null, false, DevicesApiDefinition)

            val billsApi = holder.single<BillsApi>(null, false, BillsApiDefinition.INSTANCE)

            // Registered as ForexApi. The exchangeApi name and ExchangeApiDefinition do not affect
            // lookups.
            val exchangeApi = holder.single<ForexApi>(null, false, ExchangeApiDefinition)

            // Registered as StocksApi. Lookups by investmentsApi or by the definition's name find
            // nothing.
            val investmentsApi = holder.single<StocksApi>(null, false, StocksApiLookupDefinition)

            val remoteConfigApi = holder.single<RemoteConfigApi>(null, false, RemoteConfigApiDefinition.INSTANCE)

            val themesApi = holder.single<ThemesApi>(null, false, ThemesApiDefinition.INSTANCE)

            // Registered as TransferApi, which is distinct from TransfersRepository and
            // CardSessionApi above.
            val paymentsApi = holder.single<TransferApi>(null, false, PaymentsApiDefinition)

            val securityApi = holder.single<SecurityApi>(null, false, SecurityApiDefinition.INSTANCE)

            // binds puts SyncManager and AccessTokenStore on this single as secondary types, so
            // all three lookups return one shared AuthTokenManager instance. That instance has to
            // implement both types for those lookups to succeed.
            val authManager = holder.single<AuthTokenManager>(null, false, AuthManagerDefinition.INSTANCE)
            authManager.binds(
                arrayOf(
                    SyncManager::class,
                    AccessTokenStore::class
                )
            )

            val deepLinkHandler = holder.single<DeepLinkHandler>(null, false, DeepLinkHandlerDefinition.INSTANCE)

            // HomeFeedCache, SessionCache and BudgetCache below have close actions but are not
            // bound to ObservableCache.
            val homeFeedCache = holder.single<HomeFeedCache>(null, false, HomeFeedCacheDefinition.INSTANCE)
            homeFeedCache.onClose(HomeFeedCacheCloseAction.INSTANCE)

            val cardController = holder.single<CardController>(null, false, CardControllerDefinition.INSTANCE)

            val sessionCache = holder.single<SessionCache>(null, false, SessionCacheDefinition.INSTANCE)
            sessionCache.onClose(SessionCacheCloseAction.INSTANCE)

            val budgetCache = holder.single<BudgetCache>(null, false, BudgetCacheDefinition.INSTANCE)
            budgetCache.onClose(BudgetCacheCloseAction.INSTANCE)

            val analyticsTracker = holder.single<AnalyticsTracker>(null, false, AnalyticsTrackerDefinition.INSTANCE)

            // This entry is bound to the library class com.launchdarkly.sdk.android.LDClient exactly as
            // that class is named. FeatureFlagCache below is a separate binding with its own
            // release action.
            val featureFlagClient = holder.single<com.launchdarkly.sdk.android.LDClient>(null, false, FeatureFlagClientDefinition)

            // Lookups ask for FlagStore. Its close action is separate from anything attached to
            // the client entry above.
            val featureFlagCache = holder.single<FlagStore>(null, false, LdClientWrapperFactory)
            featureFlagCache.onClose(CloseLdClientWrapperAction)

            val errorReporter = holder.single<ErrorReporter>(null, false, ErrorReporterDefinition.INSTANCE)

            val ratingPrompter = holder.single<RatingPrompter>(null, false, RatingPrompterDefinition.INSTANCE)

            val tutorialTracker = holder.single<TutorialTracker>(null, false, TutorialTrackerDefinition.INSTANCE)

            val keyValueStore = holder.single<KeyValueStore>(null, false, KeyValueStoreDefinition.INSTANCE)

            // The disk cache is registered by the library type coil.disk.DiskCache. Its close
            // action runs when Koin drops the single.
            val imageCache = holder.single<coil.disk.DiskCache>(null, false, ImageCacheDefinition)
            imageCache.onClose(ImageCacheCloseAction)
            // The session's image loader, on that cache and the session's HTTP client; screens and
            // view models take it unqualified (ServicesModule's is under ModuleQualifiers.defaultKey).
            holder.single<coil.ImageLoader>(null, false, ImageLoaderFactory).onClose(ImageLoaderCloseFactory)
            // The session's tutorial progress (which tutorials were seen), in its preferences.
            holder.single<TutorialManager>(null, false) { TutorialManager(get<SharedPreferences>()) }

            // Under this qualifier UserRepository2 is a factory that builds a new instance on each
            // lookup. The unqualified lookup still returns the single registered earlier.
            val secondaryUserRepositoryKey = HttpClientFactory.getDynamicRegionKey()
            val secondaryUserRepository2 = holder.factory<UserRepository2>(secondaryUserRepositoryKey, SecondaryUserRepository2Definition)

            // What the repositories and view models above ask for when they are first built: the
            // APIs (each created from Retrofit), the caches they keep, each cleared on close like
            // the caches above, and the referral code's repository and use case.
            holder.single<SettingsApiService>(null, false, SettingsApiServiceFactory)
            // These entries have no local val because nothing is chained onto them. Each one is
            // still keyed by its type argument.
            holder.single<ItemSource>(null, false, LaunchDarklyClientFactory)
            holder.single<PnplApi>(null, false, PnplApiFactory)
            holder.single<ContactsApi>(null, false, ContactsApiLookupDefinition)
            holder.single<CryptoApi>(null, false, ServiceLookupDefinition)
            holder.single<RoundUpsApi>(null, false, ServiceLookupFactory)
            holder.single<SpendingTargetApi2>(null, false, ServiceFromRetrofitFactory)
            // Because the entry is a single, create runs only on the first lookup, on the Retrofit
            // instance Koin holds at that time.
            holder.single<ReferralsApi> { get<retrofit2.Retrofit>().create(ReferralsApi::class.java) }
            // Each get() takes its type from the constructor parameter. Each cache in this run is
            // cleared when Koin drops it, and the safe call skips a null instance.
            holder.single<RewardsCache> { RewardsCache(get()) }.onClose { it?.clear() }
            holder.single<RepaymentPlanCache> { RepaymentPlanCache(get()) }.onClose { it?.clear() }
            holder.single<AccountDocumentCache> { AccountDocumentCache(get()) }.onClose { it?.clear() }
            holder.single<InsightReportCache> { InsightReportCache(get()) }.onClose { it?.clear() }
            holder.single<InsightsReportCache> { InsightsReportCache(get()) }.onClose { it?.clear() }
            holder.single<UserInstitutionsCache> { UserInstitutionsCache(get()) }.onClose { it?.clear() }
            holder.single<ReferralCodeCache> { ReferralCodeCache(get()) }.onClose { it?.clear() }
            // ReferralRepository is a single, while the use case below is a factory. A new use
            // case is made on every lookup, but its dependencies are the same single instances
            // each time.
            holder.single<ReferralRepository>(null, false, ReferralRepositoryFactory)
            holder.factory<GetReferralCodeUseCase> { GetReferralCodeUseCase(get()) }
            // BackgroundFlowCollector is a factory, so each consumer gets its own instance.
            holder.factory<BackgroundFlowCollector>(null, BackgroundFlowCollectorFactory)
            holder.single<CardDetailsImageFetcher>(null, false, CardDetailsImageFetcherFactory)
            // The four get() calls take their types from WithdrawRepositoryImpl's constructor
            // parameters, in order. The entry is keyed by the interface, so a lookup of
            // WithdrawRepositoryImpl itself finds nothing.
            holder.single<WithdrawRepository> { WithdrawRepositoryImpl(get(), get(), get(), get()) }
            // The home tab's rewards summary and to-do lists.
            holder.single<RewardsApi>(null, false, RewardsApiFactory)
            // RewardsRepositoryImpl is exposed only as RewardsRepository, and its two dependencies
            // are resolved from its constructor's parameter types.
            holder.single<RewardsRepository> { RewardsRepositoryImpl(get(), get()) }
            holder.single<TodoRepository> { TodoListRepositoryImpl(get(), get(), get(), get()) }
        }
    }
}
