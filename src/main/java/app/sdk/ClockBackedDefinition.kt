/*
 * Builds a ClockBacked from the scope's Clock; a missing Clock definition makes Koin throw
 * instead.
 */
package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ClockBackedDefinition : Function2<Scope, ParametersHolder, ClockBacked> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ClockBacked {
        return ClockBacked((p1.get<Clock>() as Clock))
    }
}
