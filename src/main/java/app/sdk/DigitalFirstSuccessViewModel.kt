package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.SharingStarted

/** The events of the digital-first success screen. */
sealed class DigitalFirstSuccessEvent {
    object OnNext : DigitalFirstSuccessEvent()
}

/**
 * The digital-first card's success screen: Next moves the flow on. [stateFlowAlias] says whether
 * the app lock is set when Next is pressed.
 */
class DigitalFirstSuccessViewModel(
    application: Application,
    private val appLockManager: AppLockManager,
    logger: Logger,
) : BaseViewModel(application, logger) {
    override val screenName: String? get() = "digital_first_success"

    private val events = EventChannel<DigitalFirstSuccessEvent>()

    val stateFlowAlias: Flow<Boolean> = events.map { appLockManager.hasCode() }.shareIn(viewModelScope, SharingStarted.Eagerly)

    fun sendEvent(event: DigitalFirstSuccessEvent) = events.post(event)
}
