package app.sdk

import android.app.Dialog
import androidx.fragment.app.Fragment
import com.minolia.douughapp.logging.AnalyticsEvent
import com.minolia.douughapp.logging.Event
import com.minolia.douughapp.widget.loading.LoadingDialog

/** The connect screens' name for the error sheet launcher. */
typealias DialogController = ErrorDialogLauncher

fun ErrorDialogLauncher.launch(error: Any?) = show(error)

/** The loading indicator with a line saying what is loading (the dialog's title). */
fun createLoadingDialog(fragment: Fragment, message: String): Dialog =
    LoadingDialog.create(fragment).apply { setTitle(message) }

/** Several events logged together (CompositeLogger hands each to the loggers that take it). */
typealias MultiEvent = LogEvent

/** A bank link's result as an event with properties. */
fun LinkSuccessEvent(eventName: String, eventValue: Map<String, Any>): Event = PropertiesEvent(eventName, eventValue.toList())

/** A bank link's result as an analytics event. */
fun LinkSuccessDetailsEvent(eventName: String, eventValues: List<Pair<String, Any>>): Event = AnalyticsEvent(eventName, eventValues)

/** The AU connect-account root's name for its coordinator (DependencyModule registers CardPinSetupViewModel). */
typealias AuConnectAccountCoordinator = CardPinSetupViewModel
