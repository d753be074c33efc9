/*
 * Koin definition that builds the categories API client from the scope's Retrofit instance,
 * ignoring the parameters.
 */
package app.sdk

import retrofit2.Retrofit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CategoriesApiServiceDefinition : (Scope, ParametersHolder) -> CategoriesApiService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CategoriesApiService {
        return scope.get<Retrofit>().create(CategoriesApiService::class.java) as CategoriesApiService
    }
}
