/*
 * A Koin definition: each call resolves Retrofit from the scope and creates a SecurityApi proxy
 * from it; the parameters are ignored.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/** Gets a SecurityApi from the shared Retrofit. */
class SecurityApiDefinition : (Scope, ParametersHolder) -> SecurityApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SecurityApi = scope.get<Retrofit>().create(SecurityApi::class.java)

    companion object {
        @JvmField val INSTANCE = SecurityApiDefinition()
    }
}
