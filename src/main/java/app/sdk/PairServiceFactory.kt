package app.sdk

object PairServiceFactory : (Scope, ParamsHolder) -> UserDefaultsRepository {
    override fun invoke(scope: Scope, params: ParamsHolder): UserDefaultsRepository {
        val userDefaultsService = scope.get<UserDefaultsService>()
        val userDefaultsCache = scope.get<UserDefaultsCache>()
        // Both dependencies are resolved without qualifiers and passed by name.
        return UserDefaultsRepository(
            userDefaultsService = userDefaultsService,
            userDefaultsCache = userDefaultsCache,
        )
    }
}
