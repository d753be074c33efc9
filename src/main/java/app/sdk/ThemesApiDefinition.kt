/*
 * A Koin definition that builds a ThemesApi from the Retrofit instance in the scope.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/** Gets a ThemesApi from the shared Retrofit. */
class ThemesApiDefinition : (Scope, ParametersHolder) -> ThemesApi {
    /**
     * Retrofit.create implements the interface's endpoints and fails if ThemesApi is not a valid
     * service interface.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ThemesApi = scope.get<Retrofit>().create(ThemesApi::class.java)

    companion object {
        // The one shared definition object for module registration.
        @JvmField val INSTANCE = ThemesApiDefinition()
    }
}
