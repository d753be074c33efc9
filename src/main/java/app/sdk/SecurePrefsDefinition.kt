/*
 * Opens a private SharedPreferences file whose name depends on the current AccountStore state, so
 * users with different urls get separate files.
 */
package app.sdk

import android.content.Context
import android.content.SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SecurePrefsDefinition : Function2<Scope, ParametersHolder, SharedPreferences> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SharedPreferences {
        val session = p1.get<AccountStore>()
        val context = p1.get<Context>()
        // For example, any state other than UserSession or LockedUserState opens
        // "secure_prefs_logged_out_session", and all such states share that file.
        val prefsKey = when (session) {
                    is UserSession -> session.user.url
                    is LockedUserState -> session.session.user.url
                    else -> "logged_out_session"
                }
        // Mode 0 is Context.MODE_PRIVATE.
        return context.getSharedPreferences("secure_prefs_$prefsKey", 0)
    }
}
