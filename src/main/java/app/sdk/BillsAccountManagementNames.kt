package app.sdk

import android.view.ViewGroup
import androidx.transition.TransitionManager
import com.minolia.douughapp.R

/*
 * The bills account screen's names for the error launchers and the row animation.
 */

/** A card picture that failed to load, in the error sheet; [showContactUs] adds the contact row. */
fun ErrorDialogLauncher.showImageLoadError(error: Exception?, showContactUs: Boolean) = show(error, showContactUs)

/** The jar or its card failed to load: a snack bar whose action loads them again. */
fun ErrorSnackBarLauncher.showLoadError(error: Exception?, onRetry: () -> Unit) =
    show(error?.let { ErrorMessage(fragment.getString(R.string.bill_transaction_details_error_title), (it as? ApiErrorException)?.displayMessage ?: it.message.orEmpty()) }, onRetry)

/** The row's next change of its children animates. */
fun animateChanges(row: ViewGroup) = TransitionManager.beginDelayedTransition(row)
