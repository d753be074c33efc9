/*
 * Obtains a RewardsApi by calling create on the scope's Retrofit binding, so its calls use that
 * Retrofit's base URL and converters.
 */
package app.sdk

import retrofit2.Retrofit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RewardsApiFactory : (Scope, ParametersHolder) -> RewardsApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RewardsApi {
        return scope.get<Retrofit>().create(RewardsApi::class.java) as RewardsApi
    }
}
