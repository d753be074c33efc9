/*
 * A Koin definition that creates the Retrofit implementation of AccountsApi from the Retrofit
 * instance in the scope.
 */
package app.sdk

import retrofit2.Retrofit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountsApiDefinition : Function2<Scope, ParametersHolder, AccountsApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): AccountsApi {
        return scope.get<Retrofit>().create(AccountsApi::class.java)
    }
}
