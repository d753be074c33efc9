package app.sdk

import java.time.Clock

object ClockedQueueFactory : (DependencyScope, ParametersHolder) -> ClockedQueue {
    /**
     * ClockedQueue is built on the scope's unqualified Clock, and the parameters go unused.
     */
    override fun invoke(p1: DependencyScope, p2: ParametersHolder) = ClockedQueue(p1.get(qualifier = null, Clock::class, parameters=null))


}
