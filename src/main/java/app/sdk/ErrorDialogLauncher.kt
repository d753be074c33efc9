package app.sdk

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/** Shows errors in an [ErrorBottomSheetFragment] through the screen's [BottomSheetHost]. */
class ErrorDialogLauncher(private val host: BottomSheetHost) {
    constructor(fragment: Fragment) : this(BottomSheetHost(fragment))

    /** [error] is an [ErrorMessage], a Throwable or a text (null shows nothing); [showContactUs] adds the contact row. */
    fun show(error: Any?, showContactUs: Boolean = false) {
        sheet(error, showContactUs)
    }

    /** [show] under the name the salary sweeper details screen calls it by. */
    fun handle(error: Any?, showContactUs: Boolean) = show(error, showContactUs)

    /** An error that can be tried again: [onRetry] runs once its sheet closes. */
    fun show(error: Any?, onRetry: () -> Unit) {
        sheet(error, false)?.dismissListener = onRetry
    }

    private fun sheet(error: Any?, showContactUs: Boolean): ErrorBottomSheetFragment? {
        if (error == null) return null
        val (title, message) = when (error) {
            is ErrorMessage -> error.title to error.message
            is Throwable -> null to ((error as? ApiErrorException)?.displayMessage ?: error.message)
            else -> null to error.toString()
        }
        val sheet = ErrorBottomSheetFragment()
        sheet.arguments = bundleOf("title" to title, "message" to message, "show_contact_us" to showContactUs)
        host.showDialog(sheet)
        return sheet
    }
}
