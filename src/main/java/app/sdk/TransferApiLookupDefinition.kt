package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Gets a TransferApi from the shared ServiceLocator.
 */
class TransferApiLookupDefinition : Function2<Scope, ParametersHolder, TransferApi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): TransferApi {
        return (p1.get<ServiceLocator>() as ServiceLocator).getService(TransferApi::class.java) as TransferApi
    }
}
