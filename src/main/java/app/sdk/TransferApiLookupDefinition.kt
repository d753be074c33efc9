package app.sdk

/**
 * Gets a TransferApi from the shared ServiceLocator.
 */
class TransferApiLookupDefinition : Function2<DependencyScope, ParametersHolder, TransferApi> {
    override fun invoke(p1: DependencyScope, p2: ParametersHolder): TransferApi {
        return (p1.resolve(null, ServiceLocator::class, null) as ServiceLocator).getService(TransferApi::class.java) as TransferApi
    }
}
