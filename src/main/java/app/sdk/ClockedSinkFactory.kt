package app.sdk

import java.time.Clock

object ClockedSinkFactory : (DependencyScope, ParametersHolder) -> ClockedSink {
    /**
     * ClockedSink is built on the scope's unqualified Clock, and the parameters go unused.
     */
    override fun invoke(p1: DependencyScope, p2: ParametersHolder) = ClockedSink(p1.get(qualifier = null, Clock::class, parameters=null))


}
