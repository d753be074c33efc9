/*
 * Creates UserApi from the scope's shared Retrofit, which gives it that instance's base URL,
 * client and converters.
 */
package app.sdk

import retrofit2.Retrofit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserApiServiceLookupDefinition : Function2<Scope, ParametersHolder, UserApi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): UserApi {
        return p1.get<Retrofit>().create(UserApi::class.java) as UserApi
    }
}
