/*
 * Supplies a FinanceDataRepository built from fourteen unqualified scope bindings passed by
 * position, with the parameters unused.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BillsRepositoryDefinition : (Scope, ParametersHolder) -> FinanceDataRepository {
    /**
     * TransactionsCache and TransactionCache are distinct types, so each needs its own binding.
     * TransactionCacheFactory builds a TransactionCache around the TransactionsCache binding, so
     * both arguments can rest on that one binding.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FinanceDataRepository {
        // Arguments follow the constructor's order: the jar store is the PaymentRepository, and
        // both transactionsCache and transactionCache are passed.
        return FinanceDataRepository(
            scope.get<ApiUrlProvider>(),
            scope.get<SessionManager>(),
            scope.get<CategoryRepository>(),
            scope.get<JarApi>(),
            scope.get<PaymentRepository>(),
            scope.get<FlagStore>(),
            scope.get<TransactionApi>(),
            scope.get<TransactionsCache>(),
            scope.get<TransactionCache>(),
            scope.get<BillGroupsApi>(),
            scope.get<TimedCache>(),
            scope.get<SnapshotHolder>(),
            scope.get<CardCache>(),
            scope.get<CurrencyRepository>(),
        )
    }
}
