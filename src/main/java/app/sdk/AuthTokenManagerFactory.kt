/*
 * Creates an AuthTokenManagerImpl, passing each dependency by name and taking nothing from the
 * parameters.
 */
package app.sdk

import android.content.SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

object AuthTokenManagerFactory : (Scope, ParametersHolder) -> AuthTokenManagerImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthTokenManagerImpl {
        // sharedPreferences uses the unqualified binding and analyticsPrefs the qualified one.
        // resources gets an unsafeLazy wrapper over a ColorResInitializer that holds this scope,
        // not a value resolved now.
        return AuthTokenManagerImpl(
            resources = unsafeLazy(ColorResInitializer(scope)),
            sharedPreferences = scope.get<SharedPreferences>() as SharedPreferences,
            // preferences registered under the PrefsQualifier type qualifier
            analyticsPrefs = scope.get(SharedPreferences::class, TypeQualifier(PrefsQualifier::class)) as SharedPreferences,
            sessionManager = scope.get<SessionManager>() as SessionManager?,
            logger = scope.get<Logger4>() as Logger4,
        )
    }
}
