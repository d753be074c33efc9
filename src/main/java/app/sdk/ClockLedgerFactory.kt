package app.sdk

import java.time.Clock

/**
 * ClockLedger is built on the scope's unqualified Clock, and the resolution parameters go unused.
 */
object ClockLedgerFactory : (DependencyScope, ParametersHolder) -> ClockLedger {
    override fun invoke(p1: DependencyScope, p2: ParametersHolder) = ClockLedger(p1.get(qualifier = null, Clock::class, parameters=null))


}
