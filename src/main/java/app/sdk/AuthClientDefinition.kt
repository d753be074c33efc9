/*
 * Creates the UserIdentityManager from services resolved in the Koin scope, together with a
 * ScopeSessionProvider wrapping that scope itself.
 */
package app.sdk

import android.app.Application
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AuthClientDefinition : Function2<Scope, ParametersHolder, UserIdentityManager> {
    override fun invoke(p1: Scope, p2: ParametersHolder): UserIdentityManager {
        var clientKey = "<intercom-api-key-2>"
        // When ApiUrlProvider.isDebug is true, clientKey and env both take their first values
        // together; otherwise both keep the second ones, so they never come from different pairs.
        val env = if ((p1.resolve(
                null,
                ApiUrlProvider::class,
                null
            ) as ApiUrlProvider).isDebug
        ) { clientKey = "<intercom-api-key-1>"; "<intercom-app-id-1>" } else "<intercom-app-id-2>"
        return UserIdentityManager((p1.get<Application>() as Application), ScopeSessionProvider(p1), (p1.get<FlagStore>() as FlagStore), (p1.get<SessionManager>() as SessionManager), (p1.get<ApiUrlProvider>() as ApiUrlProvider), clientKey, env)
    }
}
