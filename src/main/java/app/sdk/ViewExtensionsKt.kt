/*
 * Small view helpers for the soft keyboard, haptic ticks, alpha-based show and hide, and sp or dp
 * to pixel conversion, under a fixed Java class name. hideView sets alpha to 0 at once and fadeIn
 * animates it back to 1 over 250 ms, so hidden views keep their layout space.
 */
@file:JvmName("ViewExtensionsKt")

package app.sdk

import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.inputmethod.InputMethodManager

inline fun View.showKeyboard() {
    // Focus comes first so the input method has a target view.
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .run {
            // Fall back to toggleSoftInput when showSoftInput returns false
            if (!showSoftInput(this@showKeyboard, InputMethodManager.SHOW_IMPLICIT))
                // Only reached when the implicit request was refused.
                toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }
}

inline fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

/** [View.hideKeyboard] as the screens call it. */
@JvmName("hideKeyboardOf")
fun hideKeyboard(view: View) = view.hideKeyboard()

fun View.performHapticTick() {
    // VIRTUAL_KEY_RELEASE is used from API 27 (O_MR1) on, VIRTUAL_KEY below it.
    val feedbackConstant = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
        HapticFeedbackConstants.VIRTUAL_KEY_RELEASE
    } else {
        HapticFeedbackConstants.VIRTUAL_KEY
    }
    // FLAG_IGNORE_GLOBAL_SETTING makes the tick play even when haptic feedback is turned off in
    // system settings.
    performHapticFeedback(
        feedbackConstant,
        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
    )
}

fun View.fadeIn() {
    animate()
        .alpha(1f)
        .setDuration(250)
}

/** Hidden until a later [fadeIn]; the view keeps its layout space. */
fun View.hide() = hideView()

inline fun View.hideView() {
    with(animate()) {
        alpha(0f)
        // Zero duration makes the hide take effect on the next frame instead of fading.
        setDuration(0)
    }
}

fun View.dp(value: Int): Int = DrawableUtilsKt.resourceToPixels(value, context)

fun View.spToPx(sp: Int): Int = scaledPixelsToPixels(sp, context)

/**
 * applyDimension scales by the display's scaled density, then toInt truncates; for example 14 sp
 * at density 2.0 and font scale 1.0 gives 28 px.
 */
fun scaledPixelsToPixels(sp: Int, context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), context.resources.displayMetrics).toInt()
