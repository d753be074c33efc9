/*
 * Wraps the scope's CacheStore in a new CacheWrapper on each call; the parameters go unused.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CacheWrapperFactory : (Scope, ParametersHolder) -> CacheWrapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = CacheWrapper(scope.get<CacheStore>())


}
