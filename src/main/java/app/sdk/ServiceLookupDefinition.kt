package app.sdk

/**
 * Gets a CryptoApi from the shared ServiceLocator instead of building a client here.
 */
class ServiceLookupDefinition : Function2<DependencyScope, ParametersHolder, CryptoApi> {
    override fun invoke(p1: DependencyScope, p2: ParametersHolder): CryptoApi {
        return (p1.resolve(null, ServiceLocator::class, null) as ServiceLocator).getService(CryptoApi::class.java) as CryptoApi
    }
}
