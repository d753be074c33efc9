package app.sdk

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.pageheader.PageHeaderView

// What SalarySweeperDetailsFragment calls and the tree defines nowhere, written from its calls.

/** The host activity's shared view model: the screens' messages (snack bars). */
typealias HostActivityViewModel = FundAccountViewModel

/** The screen's error sheets: a plain one, and one whose retry runs once it closes. */
typealias ErrorHandler = ErrorDialogLauncher
typealias RetryErrorHandler = ErrorDialogLauncher

/** Copies [text] and tells the user so through the host's messages. */
fun Fragment.copyToClipboard(text: String, host: HostActivityViewModel) {
    val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
    host.postMessage(getString(R.string.salary_sweeper_details_copied))
}

fun PageHeaderView.setOnBackClickListener(onClick: () -> Unit) = setNavigationClickListener(onClick)

/** The screen's back: the flow's previous screen, or out of the flow. */
fun Fragment.goBack() = handleBackPress()

fun Fragment.launchIntent(intent: Intent) = startActivitySafely(intent)
