package app.sdk

import android.app.Application
import android.content.Context
import com.minolia.douughapp.logging.Event

/** The screens' view model: resources, the logger, and start/stop calls from the screen. */
abstract class BaseViewModel(application: Application, @JvmField val logger: Logger) : ResourceViewModel(application) {
    /** The screen's analytics name; each start logs it as a navigation event. */
    open val screenName: String? get() = null

    val context: Context get() = currentContext

    fun getString(resId: Int, vararg formatArgs: Any?): String = getFormattedString(resId, *formatArgs)

    open fun start() {
        screenName?.let { logger.log(Event.EventFactory.navigationEvent(it)) }
        onStart()
    }

    open fun stop() = onStop()

    /** The error view's retry button: loads the screen again. */
    open fun onRetryClicked() = start()

    open fun onStart() {}

    open fun onStop() {}
}
