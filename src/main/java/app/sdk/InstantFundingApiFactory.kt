package app.sdk

/**
 * Delegates to the scope's ServiceLocator, looked up by Java class.
 */
object InstantFundingApiFactory : (DependencyScope, ParametersHolder) -> InstantFundingApi {
    override fun invoke(scope: DependencyScope, parameters: ParametersHolder): InstantFundingApi {
        return (scope.get(ServiceLocator::class) as ServiceLocator).get(InstantFundingApi::class.java) as InstantFundingApi
    }
}
