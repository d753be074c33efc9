/*
 * Returns a UserDefaultsService made by calling create on the scope's Retrofit binding. The
 * ParametersHolder is never read.
 */
package app.sdk

import retrofit2.Retrofit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserDefaultsServiceFactory : (Scope, ParametersHolder) -> UserDefaultsService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserDefaultsService {
        return scope.get<Retrofit>().create(UserDefaultsService::class.java) as UserDefaultsService
    }
}
