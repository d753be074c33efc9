/*
 * Koin definition that has the scope's Retrofit instance create the StocksApi service
 * implementation.
 */
package app.sdk

import retrofit2.Retrofit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StocksApiLookupDefinition : Function2<Scope, ParametersHolder, StocksApi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): StocksApi {
        return p1.get<Retrofit>().create(StocksApi::class.java) as StocksApi
    }
}
