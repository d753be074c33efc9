package app.sdk

/**
 * Delegates to the scope's ServiceLocator, looked up by Java class.
 */
object RewardsApiFactory : (DependencyScope, ParametersHolder) -> RewardsApi {
    override fun invoke(scope: DependencyScope, parameters: ParametersHolder): RewardsApi {
        return (scope.get(ServiceLocator::class) as ServiceLocator).get(RewardsApi::class.java) as RewardsApi
    }
}
