package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Gets a ForexApi from the shared ServiceLocator.
 */
class ForexApiLookupDefinition : Function2<Scope, ParametersHolder, ForexApi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ForexApi {
        return (p1.get<ServiceLocator>() as ServiceLocator).getService(ForexApi::class.java) as ForexApi
    }
}
