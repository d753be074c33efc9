package app.sdk

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate

/** Keeps the picked [ThemeMode] on the device and applies it to the app. */
class ThemePreference(context: Context) {
    private val preferences = context.getSharedPreferences("theme_preference", Context.MODE_PRIVATE)

    fun load(): ThemeMode =
        preferences.getString(KEY, null)?.let { ThemeMode.valueOf(it) } ?: ThemeMode.AUTO

    fun save(mode: ThemeMode) {
        preferences.edit().putString(KEY, mode.name).apply()
        AppCompatDelegate.setDefaultNightMode(mode.nightMode)
    }

    private companion object {
        const val KEY = "theme_mode"
    }
}
