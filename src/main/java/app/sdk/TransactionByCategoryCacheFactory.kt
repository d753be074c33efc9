package app.sdk

import java.time.Clock
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

object TransactionByCategoryCacheFactory : Lambda<TransactionByCategoryCache>(2), Function2<Scope, ParameterHolder, TransactionByCategoryCache> {
    override fun invoke(scope: Scope, params: ParameterHolder): TransactionByCategoryCache {
        // Builds the category cache over TransactionsCache, using the scope's Clock as its time
        // source.
        return TransactionByCategoryCache(scope.get<Clock>(null, Clock::class, null), scope.get<TransactionsCache>(null, TransactionsCache::class, null))
    }
}
