package app.sdk

import java.time.Clock

/**
 * Provides a ClockedBalanceCache on the scope's Clock; params are ignored.
 */
object ClockToBalanceCacheFactory :
    Function2<Scope, DefinitionParameters, ClockedBalanceCache> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ClockedBalanceCache {
        val clock = scope.get<Clock>(null, Clock::class, null)
        return ClockedBalanceCache(clock)
    }
}
