package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Delegates to the scope's ServiceLocator, looked up by Java class.
 */
object RewardsApiFactory : (Scope, ParametersHolder) -> RewardsApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RewardsApi {
        return (scope.get<ServiceLocator>() as ServiceLocator).get(RewardsApi::class.java) as RewardsApi
    }
}
