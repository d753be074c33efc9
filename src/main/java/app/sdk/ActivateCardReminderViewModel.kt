package app.sdk

import android.app.Application
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import com.minolia.douughapp.R

/**
 * The reminder to activate the physical card (HomeActivateCardReminderBottomSheetFragment): the
 * help text under the button, and the events of the button, which closes the sheet as well.
 */
class ActivateCardReminderViewModel(application: Application, logger: Logger4) : BaseViewModel(application, logger) {
    override val screenName: String get() = "home_activate_card_reminder_flyup"

    val subtitle: Flow<CharSequence> = flowOf(getString(R.string.home_activate_card_reminder_contact_us))

    val activateCardEvent = EventChannel<Unit>()

    val dismissEvent = EventChannel<Unit>()

    fun onViewStarted() = start()

    fun onViewStopped() = stop()

    fun onActivateCardClicked() {
        activateCardEvent.tryEmit(Unit)
        dismissEvent.tryEmit(Unit)
    }
}
