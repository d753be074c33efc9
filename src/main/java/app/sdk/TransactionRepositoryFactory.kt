package app.sdk
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

object TransactionRepositoryFactory : Lambda<TransactionRepositoryImpl>(2), Function2<Scope, ParametersHolder, TransactionRepositoryImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): TransactionRepositoryImpl {
        // Takes TransactionsCache and TransactionByCategoryCache, the latter also built from a
        // TransactionsCache lookup. The six dependencies are passed in constructor order.
        return TransactionRepositoryImpl(scope.get<CategoryRepository>(null, CategoryRepository::class, null), scope.get<TransactionApi>(null, TransactionApi::class, null), scope.get<TransactionsCache>(null, TransactionsCache::class, null), scope.get<TransactionByCategoryCache>(null, TransactionByCategoryCache::class, null), scope.get<ClockedStore>(null, ClockedStore::class, null), scope.get<CurrencyRepository>(null, CurrencyRepository::class, null))
    }
}
