package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SweepAllocationCacheDefinition : (Scope, ParametersHolder) -> SweepAllocationCache {
    /**
     * SweepAllocationCache is built on the scope's unqualified Clock, and the parameters go unused.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = SweepAllocationCache(p1.get<Clock>())


}
