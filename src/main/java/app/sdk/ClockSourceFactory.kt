package app.sdk

import java.time.Clock

/**
 * Builds ClockSource2 on the scope's unqualified Clock and ignores the parameters holder.
 */
object ClockSourceFactory : (DependencyScope, ParametersHolder) -> ClockSource2 {
    override fun invoke(p1: DependencyScope, p2: ParametersHolder) = ClockSource2(p1.get(qualifier = null, Clock::class, parameters=null))


}
