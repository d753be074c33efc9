package app.sdk

import java.time.Clock

object ClockedRegistryFactory : (DependencyScope, ParametersHolder) -> ClockedRegistry {
    /**
     * ClockedRegistry is built on the scope's unqualified Clock, and the parameters go unused.
     */
    override fun invoke(p1: DependencyScope, p2: ParametersHolder) = ClockedRegistry(p1.get(qualifier = null, Clock::class, parameters=null))


}
