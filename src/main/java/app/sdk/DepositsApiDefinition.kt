/*
 * Creates the DepositGroupApi as a Retrofit proxy from the scope's Retrofit, anew on each invoke.
 */
package app.sdk

import retrofit2.Retrofit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DepositsApiDefinition : (Scope, ParametersHolder) -> DepositGroupApi {
    override fun invoke(scope: Scope, params: ParametersHolder): DepositGroupApi {
        return scope.get<Retrofit>().create(DepositGroupApi::class.java)
    }
}
