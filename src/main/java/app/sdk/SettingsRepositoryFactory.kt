package app.sdk

object SettingsRepositoryFactory : (DependencyScope, ParametersHolder) -> SettingsRepository2 {
    override fun invoke(scope: DependencyScope, parameters: ParametersHolder): SettingsRepository2 {
        // loadAccountContext is filled from the ItemSource binding. The other three arguments come
        // from bindings of their own types.
        return SettingsRepository2(
            sessionManager = scope.get(SessionManager::class) as SessionManager,
            settingsApi = scope.get(SettingsApiService::class) as SettingsApiService,
            currencyRepository = scope.get(CurrencyRepository::class) as CurrencyRepository,
            loadAccountContext = scope.get(ItemSource::class) as ItemSource,
        )
    }
}
