package app.sdk

/**
 * Gets a StocksApi from the shared ServiceLocator.
 */
class StocksApiLookupDefinition : Function2<DependencyScope, ParametersHolder, StocksApi> {
    override fun invoke(p1: DependencyScope, p2: ParametersHolder): StocksApi {
        return (p1.resolve(null, ServiceLocator::class, null) as ServiceLocator).getService(StocksApi::class.java) as StocksApi
    }
}
