/*
 * Builds a TimestampClock from the scope's Clock; the ParametersHolder argument is not used.
 */
package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TimestampClockDefinition : Function2<Scope, ParametersHolder, TimestampClock> {
    override fun invoke(p1: Scope, p2: ParametersHolder): TimestampClock {
        return TimestampClock((p1.get<Clock>() as Clock))
    }
}
