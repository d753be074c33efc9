/*
 * Supplies ForexApi as the implementation that the scope's Retrofit builds for that interface.
 */
package app.sdk

import retrofit2.Retrofit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ExchangeApiDefinition : Function2<Scope, ParametersHolder, ForexApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ForexApi {
        return scope.get<Retrofit>().create(ForexApi::class.java) as ForexApi
    }
}
