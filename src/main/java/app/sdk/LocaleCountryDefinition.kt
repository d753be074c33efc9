package app.sdk

/**
 * Gives the session's country code, never null.
 */
class LocaleCountryDefinition : Function2<DependencyScope, ParametersHolder, String> {
    override fun invoke(p1: DependencyScope, p2: ParametersHolder): String {
        // With no country code on the session, "AU" is used.
        return (p1.resolve(null, SessionManager::class, null) as SessionManager).getCountryCode() ?: "AU"
    }
}
