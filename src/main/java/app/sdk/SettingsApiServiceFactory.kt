/*
 * Produces the SettingsApiService from the scope's Retrofit via create. SettingsRepositoryFactory
 * resolves this type as one of its dependencies.
 */
package app.sdk

import retrofit2.Retrofit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SettingsApiServiceFactory : (Scope, ParametersHolder) -> SettingsApiService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsApiService {
        return scope.get<Retrofit>().create(SettingsApiService::class.java) as SettingsApiService
    }
}
