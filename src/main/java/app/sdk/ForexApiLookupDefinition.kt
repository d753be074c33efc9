package app.sdk

/**
 * Gets a ForexApi from the shared ServiceLocator.
 */
class ForexApiLookupDefinition : Function2<DependencyScope, ParametersHolder, ForexApi> {
    override fun invoke(p1: DependencyScope, p2: ParametersHolder): ForexApi {
        return (p1.resolve(null, ServiceLocator::class, null) as ServiceLocator).getService(ForexApi::class.java) as ForexApi
    }
}
