package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Gets a StocksApi from the shared ServiceLocator.
 */
class StocksApiLookupDefinition : Function2<Scope, ParametersHolder, StocksApi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): StocksApi {
        return (p1.get<ServiceLocator>() as ServiceLocator).getService(StocksApi::class.java) as StocksApi
    }
}
