package app.sdk

import java.time.Clock

/**
 * Builds a FeedStore around the scope's shared Clock, so tests can supply a fixed clock.
 */
class ClockKernelDefinition : Function2<DependencyScope, ParametersHolder, FeedStore> {
    override fun invoke(p1: DependencyScope, p2: ParametersHolder): FeedStore {
        // The Clock is resolved unqualified, so every clock-backed type gets the same instance.
        return FeedStore((p1.resolve(null, Clock::class, null) as Clock))
    }
}
