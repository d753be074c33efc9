package app.sdk
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import java.time.Clock

/**
 * Provides a ClockedTransactionCache on the scope's Clock; params are ignored.
 */
object ClockToTransactionCacheFactory :
    Function2<Scope, ParametersHolder, ClockedTransactionCache> {
    override fun invoke(scope: Scope, params: ParametersHolder): ClockedTransactionCache {
        val clock = scope.get<Clock>(null, Clock::class, null)
        return ClockedTransactionCache(clock)
    }
}
