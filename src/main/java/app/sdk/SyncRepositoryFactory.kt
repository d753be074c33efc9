package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SyncRepositoryFactory : (Scope, ParametersHolder) -> SyncRepository {
    /**
     * The arguments are positional, ForexApi, RemoteStore and then TradingJarCache, so they must follow the
     * constructor order.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = SyncRepository(p1.get(ForexApi::class, null, null), p1.get(RemoteStore::class, null, null), p1.get(TradingJarCache::class, null, null))


}
