package app.sdk

import android.content.SharedPreferences

/**
 * Takes two SharedPreferences. Without the qualifier, both would resolve the unqualified binding.
 */
object AuthTokenManagerFactory : (DependencyScope, ParametersHolder) -> AuthTokenManagerImpl {
    override fun invoke(scope: DependencyScope, parameters: ParametersHolder): AuthTokenManagerImpl {
        // Only sessionManager's cast is nullable, so only that binding may be null.
        return AuthTokenManagerImpl(
            resources = unsafeLazy(ColorResInitializer(scope)),
            sharedPreferences = scope.get(SharedPreferences::class) as SharedPreferences,
            // preferences registered under the PrefsQualifier type qualifier
            analyticsPrefs = scope.get(SharedPreferences::class, TypeQualifier(PrefsQualifier::class)) as SharedPreferences,
            sessionManager = scope.get(SessionManager::class) as SessionManager?,
            logger = scope.get(Logger4::class) as Logger4,
        )
    }
}
