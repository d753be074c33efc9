package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SettingsRepositoryFactory : (Scope, ParametersHolder) -> SettingsRepositoryImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsRepositoryImpl {
        // The remote config manager is the ItemSource binding; the other three arguments come from
        // bindings of their own types.
        return SettingsRepositoryImpl(
            scope.get<SessionManager>(),
            scope.get<SettingsApiService>(),
            scope.get<CurrencyRepository>(),
            scope.get<ItemSource>(),
        )
    }
}
