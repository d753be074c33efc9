package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FinanceDataRepositoryFactory : (Scope, ParametersHolder) -> FinanceDataRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FinanceDataRepository {
        // Some names differ from their types: jarRepository takes PaymentRepository, and dataStore
        // takes FlagStore. Both transactionsCache and transactionCache are passed.
        // TransactionCacheFactory builds the latter around a TransactionsCache from the scope.
        return FinanceDataRepository(
            apiUrlProvider = scope.get<ApiUrlProvider>() as ApiUrlProvider,
            sessionManager = scope.get<SessionManager>() as SessionManager,
            categories = scope.get<CategoryRepository>() as CategoryRepository,
            jarRepository = scope.get<PaymentRepository>() as PaymentRepository,
            dataStore = scope.get<FlagStore>() as FlagStore,
            transactionsCache = scope.get<TransactionsCache>() as TransactionsCache,
            transactionCache = scope.get<TransactionCache>() as TransactionCache,
            transactionApi = scope.get<TransactionApi>() as TransactionApi,
            billGroupsApi = scope.get<BillGroupsApi>() as BillGroupsApi,
            jarApi = scope.get<JarApi>() as JarApi,
            timedCache = scope.get<TimedCache>() as TimedCache,
            snapshotHolder = scope.get<SnapshotHolder>() as SnapshotHolder,
            remoteConfig = scope.get<RemoteConfig>() as RemoteConfig,
            currencyRepository = scope.get<CurrencyRepository>() as CurrencyRepository,
        )
    }
}
