package app.sdk

import java.time.Clock

/**
 * Provides a CategoryCache on the scope's Clock; params are ignored.
 */
object ClockToCategoryCacheFactory :
    Function2<Scope, DefinitionParameters, CategoryCache> {
    override fun invoke(scope: Scope, params: DefinitionParameters): CategoryCache {
        val clock = scope.get<Clock>(null, Clock::class, null)
        return CategoryCache(clock)
    }
}
