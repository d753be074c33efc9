package app.sdk

import android.app.Application
import com.minolia.douughapp.logging.Event
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The themes screen (ProfileThemesFragment): the saved theme, and the user's pick saved then shown. */
class ProfileViewModel(application: Application, logger: Logger4) : BaseViewModel(application, logger) {
    override val screenName: String get() = "profile_themes"

    val themePreference = ThemePreference(application)
    val selectedTheme = MutableStateFlow(themePreference.load())
    val themeFlow: StateFlow<ThemeMode> = selectedTheme

    private fun select(event: String, theme: ThemeMode) {
        logger.log(Event.EventFactory.clickEvent(event))
        // The theme is saved before it is published, so observers never see one not yet stored.
        themePreference.save(theme)
        selectedTheme.value = theme
    }

    fun onLightThemeSelected() = select("light", ThemeMode.LIGHT)

    fun onDarkThemeSelected() = select("dark", ThemeMode.DARK)

    fun onAutoThemeSelected() = select("auto", ThemeMode.AUTO)
}
