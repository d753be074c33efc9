package app.sdk

import java.time.Clock

/**
 * Builds a ClockBacked around the scope's shared Clock.
 */
class ClockBackedDefinition : Function2<DependencyScope, ParametersHolder, ClockBacked> {
    override fun invoke(p1: DependencyScope, p2: ParametersHolder): ClockBacked {
        return ClockBacked((p1.resolve(null, Clock::class, null) as Clock))
    }
}
