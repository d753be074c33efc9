package app.sdk

import android.app.Application

/** The offer to unlock with biometrics too: turning them on keeps the choice, either way the sheet closes. */
class EnableBiometricsViewModel(
    application: Application,
    private val biometricManager: BiometricManager,
    logger: Logger4,
) : BaseViewModel(application, logger) {
    val dismissEvent = FlowFieldUtils.createChannel<Unit>()

    override val screenName: String get() = "enable_biometrics"

    fun launch() {
        biometricManager.isEnabled = true
        dismissEvent.sendEvent(Unit)
    }

    fun notNow() {
        biometricManager.isEnabled = false
        dismissEvent.sendEvent(Unit)
    }
}
