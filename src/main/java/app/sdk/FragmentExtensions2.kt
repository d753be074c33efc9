@file:JvmName("FragmentExtensions2")

package app.sdk

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.minolia.douughapp.widget.inputfield.TextInputField
import java.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun Fragment.resolveDimension(
    dimenRes: Int
): Int = DrawableUtilsKt.resourceToPixels(dimenRes, requireContext())

/** The colour [attr] resolves to in [context]'s theme. */
fun Fragment.resolveColorAttr(attr: Int, context: android.content.Context): Int {
    val value = android.util.TypedValue()
    context.theme.resolveAttribute(attr, value, true)
    return value.data
}

/** The AU spending overview's name for [resolveDimension]. */
fun Fragment.dimensionPixelSize(dimenRes: Int): Int = resolveDimension(dimenRes)

/**
 * Whether the parent fragment is a [FlowRootFragment] and the parent
 * fragment manager reports a positive count.
 */
val Fragment.isNestedInBackStack: Boolean
    get() {
        return if (parentFragment is FlowRootFragment) {
            parentFragmentManager.backStackEntryCount > 0
        } else {
            false
        }
    }

/**
 * Forwards the back press to the activity when the parent fragment manager does not handle it.
 */
fun Fragment.handleBackPress() {
    // When the fragment is detached, `activity` is null and the back press is dropped.
    if (!parentFragmentManager.popBackStackImmediate()) {
        activity?.onBackPressed()
    }
}

/** The screens' own back control: the same as [handleBackPress]. */
fun Fragment.onBackPressed() = handleBackPress()

// region coroutines

/**
 * Runs [block] after [duration] in the view lifecycle scope,
 * so nothing runs once the fragment's view is destroyed.
 **/
fun Fragment.postDelayed(
    duration: Duration,
    block: () -> Unit
) {
    // `viewLifecycleOwner` throws if there is no view, so this must be called while the view
    // exists.
    viewLifecycleOwner.lifecycleScope.launch {
        delay(duration.toMillis())
        block()
    }
}

/**
 * Runs [FocusFieldAction] for [field] after 400 ms.
 */
fun Fragment.postDelayedFocusField(
    field: TextInputField
) {
    postDelayed(
        duration = Duration.ofMillis(400),
        block = FocusFieldAction(field)
    )
}

// endregion
fun Fragment.startActivitySafely(intent: Intent) {
    // If no activity can handle the intent, nothing happens and no error is reported.
    try {
        startActivity(intent)
    } catch (ignored: ActivityNotFoundException) {
    }
}

/** A view of [url] in the browser (the stocks jar account's FAQs and terms). */
fun android.content.Context.openUrl(url: String): Intent = Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url))
