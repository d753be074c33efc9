/*
 * Creates the TransactionApi Retrofit service from the scope's Retrofit instance; the parameters
 * are unused.
 */
package app.sdk

import retrofit2.Retrofit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TransactionApiDefinition : (Scope, ParametersHolder) -> TransactionApi {
    override fun invoke(p1: Scope, p2: ParametersHolder) = p1.get<Retrofit>().create(TransactionApi::class.java)


}
