package app.sdk

/** Clears the FavoritesStore when its scope closes; a null value is skipped. */
class FavoritesStoreCloseAction : (FavoritesStore?) -> Unit {
    override fun invoke(value: FavoritesStore?) {
        value?.clear()
    }

    companion object {
        @JvmField val INSTANCE = FavoritesStoreCloseAction()
    }
}
