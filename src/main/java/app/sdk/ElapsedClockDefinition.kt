package app.sdk

import java.time.Clock

/**
 * Builds an ElapsedClock around the scope's shared Clock.
 */
class ElapsedClockDefinition : Function2<DependencyScope, ParametersHolder, ElapsedClock> {
    override fun invoke(p1: DependencyScope, p2: ParametersHolder): ElapsedClock {
        return ElapsedClock((p1.resolve(null, Clock::class, null) as Clock))
    }
}
