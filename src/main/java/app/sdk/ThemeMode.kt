package app.sdk

import androidx.appcompat.app.AppCompatDelegate

/** The app's colour theme the user picks (ProfileThemesFragment); AUTO follows the system. */
enum class ThemeMode(val nightMode: Int) {
    LIGHT(AppCompatDelegate.MODE_NIGHT_NO),
    DARK(AppCompatDelegate.MODE_NIGHT_YES),
    AUTO(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),
}
