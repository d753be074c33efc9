package app.sdk

/** Clears the ExpensesStore when its scope closes; a null value is skipped. */
class ExpensesStoreCloseAction : (ExpensesStore?) -> Unit {
    override fun invoke(value: ExpensesStore?) {
        value?.clear()
    }

    companion object {
        @JvmField val INSTANCE = ExpensesStoreCloseAction()
    }
}
