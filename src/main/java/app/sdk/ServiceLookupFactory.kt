/*
 * Creates the RoundUpsApi service from the scope's Retrofit, so it inherits that instance's base
 * URL, client, call adapter and converters.
 */
package app.sdk

import retrofit2.Retrofit
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ServiceLookupFactory :
    Function2<Scope, ParametersHolder, RoundUpsApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): RoundUpsApi {
        val serviceLocator = scope.get<Retrofit>()
        return serviceLocator.create(RoundUpsApi::class.java)
    }
}
