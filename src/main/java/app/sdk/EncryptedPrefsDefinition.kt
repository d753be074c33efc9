package app.sdk

import android.content.Context
import android.content.SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Opens the session's encrypted preferences file ("encrypted_prefs_" and the user's id). The
 * keystore-backed encryption of EncryptedPrefsFactory (a copy of the security library's insides)
 * isn't served and the host has no Android keystore, so the file is a private preferences file.
 */
object EncryptedPrefsDefinition : (Scope, ParametersHolder) -> SharedPreferences {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SharedPreferences {
        val fileName = "encrypted_prefs_" + when (val session = scope.get<AccountStore>()) {
            is UserSession -> session.user.url
            is LockedUserState -> session.session.user.url
            else -> "logged_out_session"
        }
        return scope.get<Context>().getSharedPreferences(fileName, Context.MODE_PRIVATE)
    }
}
