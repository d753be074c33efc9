/*
 * Builds a new MonthStatementsSource on the scope's Clock on each call, ignoring any parameters.
 */
package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MonthStatementsSourceDefinition : (Scope, ParametersHolder) -> MonthStatementsSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MonthStatementsSource {
        return MonthStatementsSource(
            scope.get<Clock>() as Clock
        )
    }
}
