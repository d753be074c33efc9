package app.sdk

import java.time.Clock

/**
 * TimedCache is built on the scope's unqualified Clock, and the parameters holder is never read.
 */
object TimedCacheFactory : (DependencyScope, ParametersHolder) -> TimedCache {
    override fun invoke(p1: DependencyScope, p2: ParametersHolder) = TimedCache(p1.get(qualifier = null, Clock::class, parameters=null))


}
