package app.sdk

object AccountStoreFactory : (DependencyScope, ParametersHolder) -> AccountStore? {
    override fun invoke(scope: DependencyScope, parameters: ParametersHolder): AccountStore? {
        // Returns null when the session state holds null, because the cast is nullable.
        return (scope.get(SessionManager::class) as SessionManager).state().value as AccountStore?
    }
}
