package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BillsRepositoryDefinition : (Scope, ParametersHolder) -> FinanceDataRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FinanceDataRepository {
        // Arguments follow the constructor's order: the jar store is the PaymentRepository, and
        // both transactionsCache and transactionCache are passed.
        return FinanceDataRepository(
            scope.get<ApiUrlProvider>() as ApiUrlProvider,
            scope.get<SessionManager>() as SessionManager,
            scope.get<CategoryRepository>() as CategoryRepository,
            scope.get<JarApi>() as JarApi,
            scope.get<PaymentRepository>() as PaymentRepository,
            scope.get<FlagStore>() as FlagStore,
            scope.get<TransactionApi>() as TransactionApi,
            scope.get<TransactionsCache>() as TransactionsCache,
            scope.get<TransactionCache>() as TransactionCache,
            scope.get<BillGroupsApi>() as BillGroupsApi,
            scope.get<TimedCache>() as TimedCache,
            scope.get<SnapshotHolder>() as SnapshotHolder,
            scope.get<CardCache>() as CardCache,
            scope.get<CurrencyRepository>() as CurrencyRepository,
        )
    }
}
