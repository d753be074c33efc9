/*
 * Builds a TransactionByCategoryCache from the scope's Clock and TransactionsCache, both resolved
 * by type with no qualifier. The parameters holder is not consulted.
 */
package app.sdk
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import java.time.Clock
import kotlin.jvm.internal.Lambda

object TransactionByCategoryCacheDefinition : Lambda<TransactionByCategoryCache>(2), Function2<Scope, ParametersHolder, TransactionByCategoryCache> {
    override fun invoke(scope: Scope, params: ParametersHolder): TransactionByCategoryCache {
        return TransactionByCategoryCache(scope.get<Clock>(Clock::class, null, null), scope.get<TransactionsCache>(TransactionsCache::class, null, null))
    }
}
