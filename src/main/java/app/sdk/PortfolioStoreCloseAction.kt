package app.sdk

/** Clears the PortfolioCache when its scope closes; a null value is skipped. */
class PortfolioStoreCloseAction : (PortfolioCache?) -> Unit {
    override fun invoke(value: PortfolioCache?) {
        value?.clear()
    }

    companion object {
        @JvmField val INSTANCE = PortfolioStoreCloseAction()
    }
}
