/*
 * Builds a SyncCoordinator from four unqualified scope lookups passed by position: AuthApi,
 * ProfileApi, FlagStore, then AuthTokenManager. The parameters go unused.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SyncCoordinatorFactory : (Scope, ParametersHolder) -> SyncCoordinator {
    override fun invoke(p1: Scope, p2: ParametersHolder) = SyncCoordinator(p1.get(AuthApi::class, null, null), p1.get(ProfileApi::class, null, null), p1.get(FlagStore::class, null, null), p1.get(AuthTokenManager::class, null, null))


}
