package app.sdk

/** Clears the BudgetCache when its scope closes; a null value is skipped. */
class BudgetCacheCloseAction : (BudgetCache?) -> Unit {
    override fun invoke(value: BudgetCache?) {
        value?.clear()
    }

    companion object {
        @JvmField val INSTANCE = BudgetCacheCloseAction()
    }
}
