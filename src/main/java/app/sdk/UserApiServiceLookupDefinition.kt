package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Gets a UserApi from the shared ServiceLocator.
 */
class UserApiServiceLookupDefinition : Function2<Scope, ParametersHolder, UserApi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): UserApi {
        return (p1.get<ServiceLocator>() as ServiceLocator).getService(UserApi::class.java) as UserApi
    }
}
