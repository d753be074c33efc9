/*
 * Passes keyboard show and hide requests and text-editing state from views to the system
 * InputMethodManager, with no logic of its own. Every flags argument is 0, which asks for the
 * default behavior.
 */
package app.sdk

import android.content.Context
import android.os.IBinder
import android.view.View
import android.view.inputmethod.ExtractedText
import android.view.inputmethod.InputMethodManager

/**
 * View-based implementation that forwards to InputMethodManager.
 */
class SoftInputController(
    context: Context
) : SoftInputApi {

    /**
     * The manager is looked up on first use and cached without synchronization, so this instance
     * should be used from one thread. The context is held until that first use.
     */
    private val inputMethodManager by lazy(LazyThreadSafetyMode.NONE) {
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    override fun showKeyboard(view: View) {
        inputMethodManager.showSoftInput(view, 0)
    }

    override fun hideKeyboard(token: IBinder?) {
        inputMethodManager.hideSoftInputFromWindow(token, 0)
    }

    override fun updateSelection(
        view: View,
        selectionStart: Int,
        selectionEnd: Int,
        compositionStart: Int,
        compositionEnd: Int,
    ) {
        inputMethodManager.updateSelection(view, selectionStart, selectionEnd, compositionStart, compositionEnd)
    }

    override fun updateExtractedText(view: View?, token: Int, text: ExtractedText?) {
        inputMethodManager.updateExtractedText(view, token, text)
    }

    override fun restartInput(view: View) {
        inputMethodManager.restartInput(view)
    }
}
