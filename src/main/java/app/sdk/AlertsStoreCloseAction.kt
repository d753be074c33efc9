package app.sdk

/** Clears the AlertsStore when its scope closes; a null value is skipped. */
class AlertsStoreCloseAction : (AlertsStore?) -> Unit {
    override fun invoke(value: AlertsStore?) {
        value?.clear()
    }

    companion object {
        @JvmField val INSTANCE = AlertsStoreCloseAction()
    }
}
