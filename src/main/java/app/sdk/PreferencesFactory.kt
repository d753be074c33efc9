package app.sdk

import android.content.SharedPreferences
import java.time.Clock

object PreferencesFactory : (Scope, ParamsHolder) -> SharedPrefsAppLockStore {
    override fun invoke(scope: Scope, params: ParamsHolder): SharedPrefsAppLockStore {
        val clock = scope.get<Clock>()
        val regularPrefs = scope.get<SharedPreferences>()
        // Without this qualifier the unqualified SharedPreferences definition would be resolved,
        // which is the same one regularPrefs gets.
        val securePrefs = scope.get<SharedPreferences>(qualifier = ClassQualifier(SecurePrefsMarker::class))
        return SharedPrefsAppLockStore(
            clock = clock,
            regularPrefs = regularPrefs,
            securePrefs = securePrefs,
        )
    }
}
