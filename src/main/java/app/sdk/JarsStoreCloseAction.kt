package app.sdk

/** Clears the JarCache when its scope closes; a null value is skipped. */
class JarsStoreCloseAction : (JarCache?) -> Unit {
    override fun invoke(value: JarCache?) {
        value?.clear()
    }

    companion object {
        @JvmField val INSTANCE = JarsStoreCloseAction()
    }
}
