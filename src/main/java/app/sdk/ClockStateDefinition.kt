package app.sdk

import java.time.Clock

/**
 * Builds a ClockState around the scope's shared Clock.
 */
class ClockStateDefinition : Function2<DependencyScope, ParametersHolder, ClockState> {
    override fun invoke(p1: DependencyScope, p2: ParametersHolder): ClockState {
        return ClockState((p1.resolve(null, Clock::class, null) as Clock))
    }
}
