package app.sdk

/**
 * Clears the ThemeStore when its scope closes; a null instance is skipped.
 */
object ThemeStoreCloseAction : Function1<ThemeStore?, Unit> {
    override fun invoke(themeStore: ThemeStore?) {
        themeStore?.clear()
    }
}
