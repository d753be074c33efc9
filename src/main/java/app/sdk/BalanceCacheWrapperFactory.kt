package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BalanceCacheWrapperFactory : (Scope, ParametersHolder) -> BalanceCacheWrapper {
    override fun invoke(scope: Scope, params: ParametersHolder): BalanceCacheWrapper {
        // BalanceCacheCloseAction clears the inner cache, and ClearBalanceCacheWrapperAction
        // clears this wrapper.
        return BalanceCacheWrapper(cache = scope.get<BalanceCache>())
    }
}
