/*
 * A Koin factory that builds the bill groups API from the scope's shared Retrofit instance.
 */
package app.sdk

import retrofit2.Retrofit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BillGroupsApiDefinition : (Scope, ParametersHolder) -> BillGroupsApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = scope.get<Retrofit>().create(BillGroupsApi::class.java)


}
