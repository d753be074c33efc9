package app.sdk

object ConnectedAccountsAdapterFactory : (Scope, ParamsHolder) -> ConnectedAccountsAdapter {
    override fun invoke(scope: Scope, params: ParamsHolder): ConnectedAccountsAdapter {
        // Adapts the scope's AccountsCache, which ClearAccountsCacheAction clears.
        return ConnectedAccountsAdapter(cache = scope.get<AccountsCache>())
    }
}
