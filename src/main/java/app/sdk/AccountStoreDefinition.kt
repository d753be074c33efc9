/*
 * A Koin definition that gives the SessionManager's session state as it is at resolution. It is a
 * snapshot, not a view that follows later changes.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountStoreDefinition : (Scope, ParametersHolder) -> AccountStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccountStore {
        return scope.get<SessionManager>().state.value
    }
}
