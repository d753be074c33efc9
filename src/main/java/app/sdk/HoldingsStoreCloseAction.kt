package app.sdk

/** Clears the HoldingsStore when its scope closes; a null value is skipped. */
class HoldingsStoreCloseAction : (HoldingsStore?) -> Unit {
    override fun invoke(value: HoldingsStore?) {
        value?.clear()
    }

    companion object {
        @JvmField val INSTANCE = HoldingsStoreCloseAction()
    }
}
