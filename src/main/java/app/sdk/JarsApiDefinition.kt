/*
 * Creates the JarsApi Retrofit service from the Retrofit instance registered in the invoking
 * scope.
 */
package app.sdk

import retrofit2.Retrofit
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object JarsApiDefinition : (Scope, ParametersHolder) -> JarsApi {
    override fun invoke(scope: Scope, params: ParametersHolder): JarsApi {
        // The request parameters are ignored.
        return scope.get<Retrofit>().create(JarsApi::class.java)
    }
}
