package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Four positional lookups. Any reordering here must follow the SyncCoordinator constructor
 * parameter order.
 */
object SyncCoordinatorFactory : (Scope, ParametersHolder) -> SyncCoordinator {
    override fun invoke(p1: Scope, p2: ParametersHolder) = SyncCoordinator(p1.get(qualifier = null, AuthApi::class, parameters=null), p1.get(qualifier = null, ProfileApi::class, parameters=null), p1.get(qualifier = null, FlagStore::class, parameters=null), p1.get(qualifier = null, AuthTokenManager::class, parameters=null))


}
