package app.sdk

import java.time.Clock

/**
 * Builds a ClockedStore around the scope's shared Clock.
 */
class ClockedStoreDefinition : Function2<DependencyScope, ParametersHolder, ClockedStore> {
    override fun invoke(p1: DependencyScope, p2: ParametersHolder): ClockedStore {
        return ClockedStore((p1.resolve(null, Clock::class, null) as Clock))
    }
}
