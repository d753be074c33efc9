package app.sdk

/** Clears the CardCache when its scope closes; a null value is skipped. */
class CardsStoreCloseAction : (CardCache?) -> Unit {
    override fun invoke(value: CardCache?) {
        value?.clear()
    }

    companion object {
        @JvmField val INSTANCE = CardsStoreCloseAction()
    }
}
