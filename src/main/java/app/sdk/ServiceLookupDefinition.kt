package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Gets a CryptoApi from the shared ServiceLocator instead of building a client here.
 */
class ServiceLookupDefinition : Function2<Scope, ParametersHolder, CryptoApi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CryptoApi {
        return (p1.get<ServiceLocator>() as ServiceLocator).getService(CryptoApi::class.java) as CryptoApi
    }
}
