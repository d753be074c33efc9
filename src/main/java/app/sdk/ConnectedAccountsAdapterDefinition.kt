/*
 * Koin definition that builds a ConnectedAccountsAdapter around the resolving scope's
 * AccountsCache; it does not read the parameters.
 */
package app.sdk
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ConnectedAccountsAdapterDefinition : (Scope, ParametersHolder) -> ConnectedAccountsAdapter {
    override fun invoke(scope: Scope, params: ParametersHolder): ConnectedAccountsAdapter {
        // Adapts the scope's AccountsCache, which AccountsCacheCloseAction clears.
        return ConnectedAccountsAdapter(scope.get<AccountsCache>())
    }
}
