package app.sdk

import java.time.Clock

/**
 * The Clock comes from the scope, so a fixed Clock binding fixes its time.
 */
object TransactionsCacheFactory : (DependencyScope, ParametersHolder) -> TransactionsCache {
    override fun invoke(scope: DependencyScope, parameters: ParametersHolder): TransactionsCache {
        return TransactionsCache(
            clock = scope.get(Clock::class) as Clock
        )
    }
}
