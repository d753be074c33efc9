package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SyncRepositoryFactory : (Scope, ParametersHolder) -> SyncRepository {
    /**
     * The arguments are positional, ForexApi and then RemoteStore, so they must follow the
     * constructor order.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = SyncRepository(p1.get(qualifier = null, ForexApi::class, parameters=null), p1.get(qualifier = null, RemoteStore::class, parameters=null))


}
