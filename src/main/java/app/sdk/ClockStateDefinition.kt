/*
 * Builds a ClockState from the scope's Clock; the ParametersHolder argument is not used.
 */
package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ClockStateDefinition : Function2<Scope, ParametersHolder, ClockState> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ClockState {
        return ClockState(scope.get<Clock>())
    }
}
