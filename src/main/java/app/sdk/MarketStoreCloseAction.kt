package app.sdk

/** Clears the MarketStore when its scope closes; a null value is skipped. */
class MarketStoreCloseAction : (MarketStore?) -> Unit {
    override fun invoke(value: MarketStore?) {
        value?.clear()
    }

    companion object {
        @JvmField val INSTANCE = MarketStoreCloseAction()
    }
}
