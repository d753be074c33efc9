package app.sdk

/** Clears the TransfersStore when its scope closes; a null value is skipped. */
class TransfersStoreCloseAction : (TransfersStore?) -> Unit {
    override fun invoke(value: TransfersStore?) {
        value?.clear()
    }

    companion object {
        @JvmField val INSTANCE = TransfersStoreCloseAction()
    }
}
