package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * AssetOrderCache is built on the scope's unqualified Clock, and the resolution parameters go
 * unused.
 */
object AssetOrderCacheDefinition : (Scope, ParametersHolder) -> AssetOrderCache {
    override fun invoke(p1: Scope, p2: ParametersHolder) = AssetOrderCache(p1.get(Clock::class, null, null))


}
