package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MinoliaPayTransferCacheDefinition : (Scope, ParametersHolder) -> MinoliaPayTransferCache {
    /**
     * MinoliaPayTransferCache is built on the scope's unqualified Clock, and the parameters go unused.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = MinoliaPayTransferCache(p1.get(Clock::class, qualifier = null, parameters=null))


}
