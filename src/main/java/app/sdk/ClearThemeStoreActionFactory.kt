package app.sdk

/**
 * Clears the theme store if present; null is a no-op.
 */
object ClearThemeStoreActionFactory : Function1<ThemeStore?, Unit> {
    override fun invoke(themeStore: ThemeStore?) {
        themeStore?.clear()
    }
}
