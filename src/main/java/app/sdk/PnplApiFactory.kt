package app.sdk

/**
 * Delegates to the scope's ServiceLocator, looked up by Java class.
 */
object PnplApiFactory : (DependencyScope, ParametersHolder) -> PnplApi {
    override fun invoke(scope: DependencyScope, parameters: ParametersHolder): PnplApi {
        return (scope.get(ServiceLocator::class) as ServiceLocator).get(PnplApi::class.java) as PnplApi
    }
}
