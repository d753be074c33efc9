package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SettingsRepositoryFactory : (Scope, ParametersHolder) -> SettingsRepositoryImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsRepositoryImpl {
        // The remote config manager is the ItemSource binding; the other three arguments come from
        // bindings of their own types.
        return SettingsRepositoryImpl(
            scope.get<SessionManager>() as SessionManager,
            scope.get<SettingsApiService>() as SettingsApiService,
            scope.get<CurrencyRepository>() as CurrencyRepository,
            scope.get<ItemSource>() as ItemSource,
        )
    }
}
