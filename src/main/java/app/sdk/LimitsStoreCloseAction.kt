package app.sdk

/** Clears the LimitsStore when its scope closes; a null value is skipped. */
class LimitsStoreCloseAction : (LimitsStore?) -> Unit {
    override fun invoke(value: LimitsStore?) {
        value?.clear()
    }

    companion object {
        @JvmField val INSTANCE = LimitsStoreCloseAction()
    }
}
