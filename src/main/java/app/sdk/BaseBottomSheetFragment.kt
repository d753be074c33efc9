/*
 * Base bottom sheet that lays its content edge to edge and forwards slide and state changes to any
 * number of registered callbacks. onViewCreated records the view's padding into paddingRect,
 * installs an insets listener, and attaches one behavior callback that relays to slideCallbacks.
 * It then posts a runnable with the behavior. onStart adjusts system-window fitting and UI flags
 * once the dialog window exists, and onDismiss fires the dismiss listener a single time.
 */
package app.sdk

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {
    var dismissListener: (() -> Unit)? = null
    @JvmField val paddingRect = Rect()
    val slideCallbacks = ArrayList<BottomSheetCallback>()
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        when (hasOnShowCallback()) {
            false -> {}
            true -> {
                // When a subclass returns false, no show listener is set.
                dialog.setOnShowListener(BottomSheetShowListener(this))
            }
        }

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        dismissListener?.invoke()
        // Cleared after the call, so the listener runs at most once until it is set again.
        dismissListener = null
    }

    override fun onStart() {
        super.onStart()

        val window: Window? = dialog?.window
        val decorView: View? = window?.decorView

        // Needs both a decor view and API 27 or newer; otherwise the default fitting stays.
        if (decorView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            requireView().apply {
                // Only the sheet itself fits the system windows, none of its containers up to the decor view.
                var current = parent as View?
                while (current != null && current != decorView) {
                    current.fitsSystemWindows = false
                    current = current.parent as? View
                }

                fitsSystemWindows = true
                // The layout flags let the sheet draw behind the system bars, and the light
                // navigation bar flag switches to dark navigation icons.
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }
    }

    @SuppressLint("RestrictedApi", "VisibleForTests")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val left = view.paddingLeft
        val top = view.paddingTop
        val right = view.paddingRight
        val bottom = view.paddingBottom

        // Captured before the insets listener is installed, so it holds the padding the view was
        // inflated with.
        paddingRect.set(left, top, right, bottom)
        view.setOnApplyWindowInsetsListener(WindowInsetsPadder(view, this))

        val parentView = view.parent as View

        // In onViewCreated getView() returns the same view, so this is the same parent as
        // parentView. BottomSheetBehavior.from throws if that parent does not carry a bottom sheet
        // behavior.
        val bottomSheetView = getView()?.parent as View
        val behavior = BottomSheetBehavior.from(bottomSheetView)

        // A single behavior callback fans out to slideCallbacks in insertion order, so callbacks
        // added later still receive events.
        behavior.addBottomSheetCallback(object : BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                val iterator = slideCallbacks.iterator()

                while (iterator.hasNext()) {
                    iterator.next().onSlide(bottomSheet, slideOffset)
                }

            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                val iterator = slideCallbacks.iterator()
                while (iterator.hasNext()) {
                    iterator.next().onStateChanged(bottomSheet, newState)
                }
            }
        })
        // Posting defers the runnable until after this method returns and the current layout work
        // is queued.
        parentView.post(BottomSheetPostRunnable(parentView, this, behavior, 0))

    }

    /** Sheets that refuse swipe dismissal or the on-show callback override these. */
    open fun allowsSwipeDismiss(): Boolean = true
    open fun hasOnShowCallback(): Boolean = true
}
