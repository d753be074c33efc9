/*
 * Produces the SpendingTargetApi2 client by having the scope's Retrofit implement that interface,
 * so it uses the same base URL, HTTP client and converters.
 */
package app.sdk

import retrofit2.Retrofit
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ServiceFromRetrofitFactory :
    Function2<Scope, ParametersHolder, SpendingTargetApi2> {
    override fun invoke(scope: Scope, params: ParametersHolder): SpendingTargetApi2 {
        val serviceLocator = scope.get<Retrofit>()
        return serviceLocator.create(SpendingTargetApi2::class.java)
    }
}
