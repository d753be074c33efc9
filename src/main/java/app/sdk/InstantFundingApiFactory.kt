package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Delegates to the scope's ServiceLocator, looked up by Java class.
 */
object InstantFundingApiFactory : (Scope, ParametersHolder) -> InstantFundingApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InstantFundingApi {
        return (scope.get<ServiceLocator>() as ServiceLocator).get(InstantFundingApi::class.java) as InstantFundingApi
    }
}
