package app.sdk

/**
 * Delegates to the scope's ServiceLocator, looked up by Java class.
 */
object UserDefaultsServiceFactory : (DependencyScope, ParametersHolder) -> UserDefaultsService {
    override fun invoke(scope: DependencyScope, parameters: ParametersHolder): UserDefaultsService {
        return (scope.get(ServiceLocator::class) as ServiceLocator).get(UserDefaultsService::class.java) as UserDefaultsService
    }
}
