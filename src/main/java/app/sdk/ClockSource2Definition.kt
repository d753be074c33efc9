package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds ClockSource2 on the scope's unqualified Clock and ignores the parameters holder.
 */
object ClockSource2Definition : (Scope, ParametersHolder) -> ClockSource2 {
    override fun invoke(p1: Scope, p2: ParametersHolder) = ClockSource2(p1.get(Clock::class, null, null))


}
