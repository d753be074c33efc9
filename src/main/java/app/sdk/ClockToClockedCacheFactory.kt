package app.sdk

import java.time.Clock

/**
 * Provides a ClockedCache on the scope's Clock; params are ignored.
 */
object ClockToClockedCacheFactory :
    Function2<Scope, DefinitionParameters, ClockedCache> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ClockedCache {
        val clock = scope.get<Clock>(null, Clock::class, null)
        return ClockedCache(clock)
    }
}
