package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SettingsRepositoryFactory : (Scope, ParametersHolder) -> SettingsRepository2 {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsRepository2 {
        // The remote config manager is the ItemSource binding; the other three arguments come from
        // bindings of their own types.
        return SettingsRepository2(
            scope.get<SessionManager>() as SessionManager,
            scope.get<SettingsApiService>() as SettingsApiService,
            scope.get<CurrencyRepository>() as CurrencyRepository,
            scope.get<ItemSource>() as ItemSource,
        )
    }
}
