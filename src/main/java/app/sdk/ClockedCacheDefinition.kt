package app.sdk

import java.time.Clock

/**
 * Builds a ClockedCache around the scope's shared Clock.
 */
class ClockedCacheDefinition : Function2<DependencyScope, ParametersHolder, ClockedCache> {
    override fun invoke(p1: DependencyScope, p2: ParametersHolder): ClockedCache {
        return ClockedCache((p1.resolve(null, Clock::class, null) as Clock))
    }
}
