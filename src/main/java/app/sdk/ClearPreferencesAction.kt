/*
 * Removes every key from the SharedPreferences passed in and skips null. androidx edit applies the
 * change asynchronously by default.
 */
package app.sdk

import android.content.SharedPreferences
import androidx.core.content.edit

object ClearPreferencesAction : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        (value as SharedPreferences?)?.edit { clear() }
    }
}
