/*
 * Creates the GoalsApi proxy from the scope's Retrofit; each invoke calls create again.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/** Gets a GoalsApi from the shared Retrofit. */
class GoalsApiDefinition : (Scope, ParametersHolder) -> GoalsApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GoalsApi = scope.get<Retrofit>().create(GoalsApi::class.java)

    companion object {
        // Shared instance used for registration.
        @JvmField val INSTANCE = GoalsApiDefinition()
    }
}
