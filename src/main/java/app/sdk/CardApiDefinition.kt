/*
 * Koin definition that builds the CardApi client from the scope's Retrofit instance.
 */
package app.sdk

import retrofit2.Retrofit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CardApiDefinition : (Scope, ParametersHolder) -> CardApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = scope.get<Retrofit>().create(CardApi::class.java)


}
