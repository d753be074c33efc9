package app.sdk

import java.time.Clock

/**
 * Provides a ClockedTransactionCache on the scope's Clock; params are ignored.
 */
object ClockToTransactionCacheFactory :
    Function2<Scope, DefinitionParameters, ClockedTransactionCache> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ClockedTransactionCache {
        val clock = scope.get<Clock>(null, Clock::class, null)
        return ClockedTransactionCache(clock)
    }
}
