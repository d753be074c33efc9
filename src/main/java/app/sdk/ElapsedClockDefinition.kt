/*
 * Builds an ElapsedClock from the scope's Clock; the ParametersHolder argument is not used.
 */
package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ElapsedClockDefinition : Function2<Scope, ParametersHolder, ElapsedClock> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ElapsedClock {
        return ElapsedClock((p1.get<Clock>() as Clock))
    }
}
