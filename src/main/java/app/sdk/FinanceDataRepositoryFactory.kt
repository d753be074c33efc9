package app.sdk

object FinanceDataRepositoryFactory : (DependencyScope, ParametersHolder) -> FinanceDataRepository {
    override fun invoke(scope: DependencyScope, parameters: ParametersHolder): FinanceDataRepository {
        // Some names differ from their types: jarRepository takes PaymentRepository, and dataStore
        // takes FlagStore. Both transactionsCache and transactionCache are passed.
        // TransactionCacheFactory builds the latter around a TransactionsCache from the scope.
        return FinanceDataRepository(
            apiUrlProvider = scope.get(ApiUrlProvider::class) as ApiUrlProvider,
            sessionManager = scope.get(SessionManager::class) as SessionManager,
            categories = scope.get(CategoryRepository::class) as CategoryRepository,
            jarRepository = scope.get(PaymentRepository::class) as PaymentRepository,
            dataStore = scope.get(FlagStore::class) as FlagStore,
            transactionsCache = scope.get(TransactionsCache::class) as TransactionsCache,
            transactionCache = scope.get(TransactionCache::class) as TransactionCache,
            transactionApi = scope.get(TransactionApi::class) as TransactionApi,
            billGroupsApi = scope.get(BillGroupsApi::class) as BillGroupsApi,
            jarApi = scope.get(JarApi::class) as JarApi,
            timedCache = scope.get(TimedCache::class) as TimedCache,
            snapshotHolder = scope.get(SnapshotHolder::class) as SnapshotHolder,
            remoteConfig = scope.get(RemoteConfig::class) as RemoteConfig,
            currencyRepository = scope.get(CurrencyRepository::class) as CurrencyRepository,
        )
    }
}
