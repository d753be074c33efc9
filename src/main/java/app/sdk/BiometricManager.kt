package app.sdk

import android.content.Context
import android.content.SharedPreferences
import androidx.biometric.BiometricManager.Authenticators
import androidx.biometric.BiometricPrompt.PromptInfo

/**
 * The app lock's biometrics: whether the device can authenticate with them, whether the user
 * turned them on, and the prompt shown to ask for them.
 */
class BiometricManager(private val context: Context, private val preferences: SharedPreferences) {

    /** True when the device has biometric hardware with a biometric enrolled. */
    fun isAvailable(): Boolean =
        androidx.biometric.BiometricManager.from(context)
            .canAuthenticate(Authenticators.BIOMETRIC_WEAK) == androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS

    /** The user's choice to unlock with biometrics, kept in the preferences. */
    var isEnabled: Boolean
        get() = preferences.getBoolean(KEY_ENABLED, false)
        set(value) {
            preferences.edit().putBoolean(KEY_ENABLED, value).apply()
        }

    /** A biometric prompt with the given title and a cancel button. */
    fun createPrompt(title: String): PromptInfo =
        PromptInfo.Builder()
            .setTitle(title)
            .setNegativeButtonText(context.getString(android.R.string.cancel))
            .setAllowedAuthenticators(Authenticators.BIOMETRIC_WEAK)
            .build()

    private companion object {
        const val KEY_ENABLED = "biometrics_enabled"
    }
}
