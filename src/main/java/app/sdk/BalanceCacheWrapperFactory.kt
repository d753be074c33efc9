package app.sdk

object BalanceCacheWrapperFactory : (Scope, ParamsHolder) -> BalanceCacheWrapper {
    override fun invoke(scope: Scope, params: ParamsHolder): BalanceCacheWrapper {
        // ClearBalanceCacheAction clears the inner cache, and ClearBalanceCacheWrapperAction
        // clears this wrapper.
        return BalanceCacheWrapper(cache = scope.get<BalanceCache>())
    }
}
