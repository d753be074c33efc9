/*
 * A Koin factory that creates the bills API from the scope's Retrofit.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/** Gets a BillsApi from the shared Retrofit. */
class BillsApiDefinition : (Scope, ParametersHolder) -> BillsApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BillsApi = scope.get<Retrofit>().create(BillsApi::class.java)

    companion object {
        // One shared instance, reachable from Java as a static field.
        @JvmField val INSTANCE = BillsApiDefinition()
    }
}
