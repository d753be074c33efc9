package app.sdk

/** Clears the BudgetsStore when its scope closes; a null value is skipped. */
class BudgetsStoreCloseAction : (BudgetsStore?) -> Unit {
    override fun invoke(value: BudgetsStore?) {
        value?.clear()
    }

    companion object {
        @JvmField val INSTANCE = BudgetsStoreCloseAction()
    }
}
