package app.sdk

/**
 * Gives the API base URL for the current session's country.
 */
class ApiServiceFactoryDefinition : Function2<DependencyScope, ParametersHolder, String?> {
    override fun invoke(p1: DependencyScope, p2: ParametersHolder): String? {
        // The country code is passed on as is, even when null, and a null URL can come back.
        return (p1.resolve(null, ApiUrlProvider::class, null) as ApiUrlProvider).getBaseUrl((p1.resolve(null, SessionManager::class, null) as SessionManager).getCountryCode())
    }
}
