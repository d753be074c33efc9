/*
 * Each invoke makes a new Retrofit proxy and ignores the parameters. INSTANCE is the one shared
 * function object.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/** Gets a StatementsApi from the shared Retrofit. */
class StatementsApiDefinition : (Scope, ParametersHolder) -> StatementsApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StatementsApi = scope.get<Retrofit>().create(StatementsApi::class.java)

    companion object {
        @JvmField val INSTANCE = StatementsApiDefinition()
    }
}
