/*
 * Koin factory that obtains RemoteApi from the scope's ServiceLocator instead of from a Koin
 * binding of its own.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RemoteApiLookupFactory : (Scope, ParametersHolder) -> RemoteApi {
    override fun invoke(scope: Scope, params: ParametersHolder): RemoteApi {
        return scope.get<ServiceLocator>().lookup(RemoteApi::class.java)
    }
}
