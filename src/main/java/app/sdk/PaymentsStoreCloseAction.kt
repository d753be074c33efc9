package app.sdk

/** Clears the PaymentsStore when its scope closes; a null value is skipped. */
class PaymentsStoreCloseAction : (PaymentsStore?) -> Unit {
    override fun invoke(value: PaymentsStore?) {
        value?.clear()
    }

    companion object {
        @JvmField val INSTANCE = PaymentsStoreCloseAction()
    }
}
