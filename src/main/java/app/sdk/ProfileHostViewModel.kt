package app.sdk

import androidx.lifecycle.ViewModel

/**
 * The activity-side host of the profile tab's sub-screens: the tab hands it the key of the row the
 * user picked ("themes", "help_and_support", "legal", "fees", "referral", ...), and the activity
 * shows that screen.
 */
class ProfileHostViewModel : ViewModel() {
    val actions = FlowFieldUtils.createChannel<String>()
}
