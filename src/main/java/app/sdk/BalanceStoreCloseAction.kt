package app.sdk

/** Clears the SpendingAccountCache when its scope closes; a null value is skipped. */
class BalanceStoreCloseAction : (SpendingAccountCache?) -> Unit {
    override fun invoke(value: SpendingAccountCache?) {
        value?.clear()
    }

    companion object {
        @JvmField val INSTANCE = BalanceStoreCloseAction()
    }
}
