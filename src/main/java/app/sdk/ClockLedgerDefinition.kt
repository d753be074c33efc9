package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * ClockLedger is built on the scope's unqualified Clock, and the resolution parameters go unused.
 */
object ClockLedgerDefinition : (Scope, ParametersHolder) -> ClockLedger {
    override fun invoke(p1: Scope, p2: ParametersHolder) = ClockLedger(p1.get<Clock>())


}
