package app.sdk

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * The close-account flow's activity-wide model: the confirmation screen reports the closed account
 * ([Event.Back] leaves it), the success screen asks to close the app.
 */
class CloseAccountViewModel(application: Application) : AndroidViewModel(application) {
    sealed class Event {
        object Back : Event()
    }

    val events = FlowFieldUtils.createChannel<Event>()
    val closeAppEvent = FlowFieldUtils.createChannel<Unit>()
}
