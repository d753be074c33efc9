package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountStoreDefinition : (Scope, ParametersHolder) -> AccountStore? {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccountStore? {
        // Returns null when the session state holds null, because the cast is nullable.
        return (scope.get<SessionManager>() as SessionManager).state.value as AccountStore?
    }
}
