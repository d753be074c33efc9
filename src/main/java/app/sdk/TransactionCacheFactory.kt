/*
 * Builds a TransactionCache whose inner value is the scope's TransactionsCache binding, which is
 * the type TransactionsCacheFactory constructs from a Clock.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TransactionCacheFactory : (Scope, ParametersHolder) -> TransactionCache {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TransactionCache {
        return TransactionCache(
            inner = scope.get<TransactionsCache>() as TransactionsCache
        )
    }
}
