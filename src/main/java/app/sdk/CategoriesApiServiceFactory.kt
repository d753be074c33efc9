package app.sdk

/**
 * Delegates to the scope's ServiceLocator, looked up by Java class.
 */
object CategoriesApiServiceFactory : (DependencyScope, ParametersHolder) -> CategoriesApiService {
    override fun invoke(scope: DependencyScope, parameters: ParametersHolder): CategoriesApiService {
        return (scope.get(ServiceLocator::class) as ServiceLocator).get(CategoriesApiService::class.java) as CategoriesApiService
    }
}
