/*
 * Koin definition for the AuthTokenManager. invoke resolves its dependencies from the given scope
 * when called, except AuthApi, which is wrapped in lazy and so resolved only on first use.
 */
package app.sdk

import android.content.SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

/** Builds the session's AuthTokenManagerImpl on its preferences (plain and encrypted) and the AuthApi. */
class AuthManagerDefinition : (Scope, ParametersHolder) -> AuthTokenManager {
    /**
     * The encrypted preferences need the EncryptedPrefsType qualifier; without it both arguments
     * would get the same unqualified SharedPreferences binding.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthTokenManager = AuthTokenManagerImpl(
        authApi = lazy { scope.get<AuthApi>() },
        sharedPreferences = scope.get<SharedPreferences>(),
        encryptedPreferences = scope.get<SharedPreferences>(TypeQualifier(EncryptedPrefsType::class)),
        sessionManager = scope.get<SessionManager>(),
        logger = scope.get<Logger2>(),
    )

    companion object {
        // @JvmField exposes INSTANCE as a static field, so Java code reads it the same way as the
        // Java definitions' INSTANCE.
        @JvmField val INSTANCE = AuthManagerDefinition()
    }
}
