/*
 * Removes every entry from the given SharedPreferences, doing nothing for null.
 */
package app.sdk

import android.content.SharedPreferences
import kotlin.jvm.internal.Lambda

object ClearEncryptedPreferencesAction : Lambda<Unit>(1), Function1<SharedPreferences?, Unit> {
    override fun invoke(preferences: SharedPreferences?) {
        if (preferences != null) {
            // apply updates memory at once and writes to disk in the background.
            preferences.edit().clear().apply()
        }
    }
}
