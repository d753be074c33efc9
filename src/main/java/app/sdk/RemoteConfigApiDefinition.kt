/*
 * Creates a RemoteConfigApi implementation with the scope's Retrofit on every call. The parameters
 * are ignored, and INSTANCE is the object exposed for registration.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/** Gets a RemoteConfigApi from the shared Retrofit. */
class RemoteConfigApiDefinition : (Scope, ParametersHolder) -> RemoteConfigApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RemoteConfigApi = scope.get<Retrofit>().create(RemoteConfigApi::class.java)

    companion object {
        @JvmField val INSTANCE = RemoteConfigApiDefinition()
    }
}
