/*
 * Backs the account-closed screen: closeAccountJob emits its description once, parsed from HTML,
 * and the close button logs a click event before posting to openAppAction.
 */
package app.sdk

import android.app.Application
import android.text.Html
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** The account-closed screen (CloseAccountSuccessFragment): its text, with the support link, and its close button. */
class CloseAccountSuccessViewModel(application: Application, logger: Logger) : BaseViewModel(application, logger) {
    override val screenName: String get() = "profile_account_closure_success"

    /**
     * flowOf emits a single value; the HTML is parsed when the view model is built, not per
     * collection.
     */
    val closeAccountJob: Flow<CharSequence> =
        flowOf(Html.fromHtml(getString(R.string.close_account_success_description), Html.FROM_HTML_MODE_COMPACT))
    val openAppAction = FlowFieldUtils.createChannel<Unit>()

    fun onViewStart() = start()

    fun onViewStop() = stop()

    fun onCloseClicked() {
        logger.log(Event.EventFactory.clickEvent("close"))
        // Posts Unit once per tap.
        openAppAction.post(Unit)
    }
}
