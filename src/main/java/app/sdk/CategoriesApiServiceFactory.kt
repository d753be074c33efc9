package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Delegates to the scope's ServiceLocator, looked up by Java class.
 */
object CategoriesApiServiceFactory : (Scope, ParametersHolder) -> CategoriesApiService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CategoriesApiService {
        return (scope.get<ServiceLocator>() as ServiceLocator).get(CategoriesApiService::class.java) as CategoriesApiService
    }
}
