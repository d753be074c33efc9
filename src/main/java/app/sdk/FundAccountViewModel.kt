package app.sdk

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * The activity's shared view model (FundAccountViewModelDefinition): screens post the snack bars they want
 * shown and the ones to dismiss; the activity shows them. One error is shown at a time
 * (ErrorSnackBarLauncher).
 */
class FundAccountViewModel(application: Application) : AndroidViewModel(application) {
    val errorEvents = EventChannel<SnackBarSpec>()
    val errorDismisses = EventChannel<SnackBarSpec>()
    var currentError: SnackBarSpec? = null

    /** A screen's closing message, shown by the activity after the screen has gone. */
    fun postMessage(message: CharSequence) {
        errorEvents.tryEmit(SnackBarSpec(message))
    }
}
