/*
 * Koin definition that builds TransactionRepositoryImpl from six scope lookups: the category
 * repository, the transaction API, three caches and the currency repository.
 */
package app.sdk
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import kotlin.jvm.internal.Lambda

object TransactionRepositoryDefinition : Lambda<TransactionRepositoryImpl>(2), Function2<Scope, ParametersHolder, TransactionRepositoryImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): TransactionRepositoryImpl {
        // Arguments are positional and must stay in the constructor's order. The parameters holder
        // is unused.
        return TransactionRepositoryImpl(scope.get<CategoryRepository>(CategoryRepository::class, null, null), scope.get<TransactionApi>(TransactionApi::class, null, null), scope.get<TransactionsCache>(TransactionsCache::class, null, null), scope.get<TransactionByCategoryCache>(TransactionByCategoryCache::class, null, null), scope.get<SpendingSummaryCache>(SpendingSummaryCache::class, null, null), scope.get<CurrencyRepository>(CurrencyRepository::class, null, null))
    }
}
