package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * FundingSourceListCache is built on the scope's unqualified Clock, and the resolution parameters go unused.
 */
object FundingSourceListCacheDefinition : (Scope, ParametersHolder) -> FundingSourceListCache {
    override fun invoke(p1: Scope, p2: ParametersHolder) = FundingSourceListCache(p1.get<Clock>())


}
