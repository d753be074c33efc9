/*
 * Builds InstantFundingApi with Retrofit.create on the scope's Retrofit instance, and reads none
 * of the passed parameters.
 */
package app.sdk

import retrofit2.Retrofit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object InstantFundingApiDefinition : (Scope, ParametersHolder) -> InstantFundingApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InstantFundingApi {
        return scope.get<Retrofit>().create(InstantFundingApi::class.java) as InstantFundingApi
    }
}
