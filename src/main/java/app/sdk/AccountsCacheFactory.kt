package app.sdk

import java.time.Clock

object AccountsCacheFactory : (DependencyScope, ParametersHolder) -> AccountsCache {
    /**
     * AccountsCache is built on the scope's unqualified Clock, and the parameters go unused.
     */
    override fun invoke(p1: DependencyScope, p2: ParametersHolder) = AccountsCache(p1.get(qualifier = null, Clock::class, parameters=null))


}
