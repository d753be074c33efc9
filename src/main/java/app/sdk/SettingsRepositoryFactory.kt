package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SettingsRepositoryFactory : (Scope, ParametersHolder) -> SettingsRepository2 {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsRepository2 {
        // loadAccountContext is filled from the ItemSource binding. The other three arguments come
        // from bindings of their own types.
        return SettingsRepository2(
            sessionManager = scope.get<SessionManager>() as SessionManager,
            settingsApi = scope.get<SettingsApiService>() as SettingsApiService,
            currencyRepository = scope.get<CurrencyRepository>() as CurrencyRepository,
            loadAccountContext = scope.get<ItemSource>() as ItemSource,
        )
    }
}
