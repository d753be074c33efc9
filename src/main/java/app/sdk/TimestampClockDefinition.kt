package app.sdk

import java.time.Clock

/**
 * Builds a TimestampClock around the scope's shared Clock.
 */
class TimestampClockDefinition : Function2<DependencyScope, ParametersHolder, TimestampClock> {
    override fun invoke(p1: DependencyScope, p2: ParametersHolder): TimestampClock {
        return TimestampClock((p1.resolve(null, Clock::class, null) as Clock))
    }
}
