package app.sdk

import java.time.Clock

/**
 * AssetOrderCache is built on the scope's unqualified Clock, and the resolution parameters go
 * unused.
 */
object AssetOrderCacheFactory : (DependencyScope, ParametersHolder) -> AssetOrderCache {
    override fun invoke(p1: DependencyScope, p2: ParametersHolder) = AssetOrderCache(p1.get(qualifier = null, Clock::class, parameters=null))


}
