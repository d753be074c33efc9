/*
 * Koin factory that builds a SharedPrefsAppLockStore from the scope's Clock and two
 * SharedPreferences, passed positionally with the plain store before the encrypted one.
 */
package app.sdk

import android.content.SharedPreferences
import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

object PreferencesFactory : (Scope, ParametersHolder) -> SharedPrefsAppLockStore {
    override fun invoke(scope: Scope, params: ParametersHolder): SharedPrefsAppLockStore {
        val clock = scope.get<Clock>()
        val regularPrefs = scope.get<SharedPreferences>()
        // The qualifier selects a separate binding; without it, both arguments would come from the
        // same default binding.
        val securePrefs = scope.get<SharedPreferences>(qualifier = TypeQualifier(EncryptedPrefsType::class))
        return SharedPrefsAppLockStore(
            clock,
            regularPrefs,
            securePrefs,
        )
    }
}
