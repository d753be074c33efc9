package app.sdk
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import java.time.Clock

/**
 * Provides a TransactionCache on the scope's Clock; params are ignored.
 */
object TransactionCacheDefinition :
    Function2<Scope, ParametersHolder, TransactionCache> {
    override fun invoke(scope: Scope, params: ParametersHolder): TransactionCache {
        val clock = scope.get<Clock>(Clock::class, null, null)
        return TransactionCache(clock)
    }
}
