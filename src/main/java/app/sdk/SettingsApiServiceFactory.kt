package app.sdk

/**
 * Delegates to the scope's ServiceLocator, looked up by Java class.
 */
object SettingsApiServiceFactory : (DependencyScope, ParametersHolder) -> SettingsApiService {
    override fun invoke(scope: DependencyScope, parameters: ParametersHolder): SettingsApiService {
        return (scope.get(ServiceLocator::class) as ServiceLocator).get(SettingsApiService::class.java) as SettingsApiService
    }
}
