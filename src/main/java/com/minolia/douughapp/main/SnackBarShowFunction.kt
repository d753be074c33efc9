/*
 * Shows one snack bar in MainActivity's snack bar container as a suspend function reference bound
 * to the activity. Each call sets the container's dismiss handler and builds an ItemMarker view
 * from the spec. It adds the view at full width along the bottom, with default-padding margins.
 * Entry is animated at once if the view is already laid out, otherwise a layout listener takes
 * over.
 */
package com.minolia.douughapp.main

import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.minolia.douughapp.widget.snackbar.SnackBarContainerView
import app.sdk.ItemMarker
import app.sdk.SnackBarActionClickListener
import app.sdk.SnackBarDismissHandler
import app.sdk.SnackBarLayoutListener
import app.sdk.SnackBarRemoveCallback
import app.sdk.SnackBarSpec
import app.sdk.dp
import kotlin.jvm.internal.AdaptedFunctionReference

class SnackBarShowFunction(
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
) : AdaptedFunctionReference(receiver, owner, name, signature), suspend (SnackBarSpec) -> Unit {

    override suspend fun invoke(snackBarSpec: SnackBarSpec) {
        // The bound receiver must be a MainActivity; any other receiver fails this cast.
        val owner = receiver as MainActivity
        val container = owner.snackBarContainer
        container.onDismissed = SnackBarDismissHandler(owner)
        val containerContainer = owner.snackBarContainer
        val containerContext = containerContainer.getContext()
        val snackBarView = ItemMarker(containerContext, null)
        // INVISIBLE keeps the view in layout but unseen until it is positioned for entry.
        snackBarView.setVisibility(4)
        snackBarView.setHapticFeedbackEnabled(true)
        snackBarView.spec = snackBarSpec
        snackBarView.messageView.setText(snackBarSpec.message)
        val actionButton = snackBarView.actionButton
        val action = snackBarSpec.action
        // Without an action the button is GONE and takes no space; with one it gets the label and
        // a listener given both spec and view.
        if (action == null) {
            actionButton.setVisibility(8)
        } else {
            actionButton.setText(action.label)
            actionButton.setOnClickListener(SnackBarActionClickListener(snackBarSpec, snackBarView))
            actionButton.setVisibility(0)
        }
        snackBarView.onDismiss = SnackBarRemoveCallback(containerContainer)
        // MATCH_PARENT width and WRAP_CONTENT height; gravity 80 is Gravity.BOTTOM, pinning the
        // view to the container's bottom edge.
        val layoutParams = FrameLayout.LayoutParams(-1, -2)
        layoutParams.gravity = 80
        val margin = containerContainer.dp(com.minolia.douughapp.R.dimen.padding_default)
        layoutParams.setMargins(margin, margin, margin, margin)
        containerContainer.addView(snackBarView, layoutParams)
        val view = snackBarView
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested()) {
            view.setVisibility(0)
            val paddingBottom = containerContainer.getPaddingBottom()
            // Starts the view fully below the visible area: 24 px bottom padding and a 100 px tall
            // view give a translation of 124 px.
            val translation = paddingBottom.toFloat() + view.getHeight()
            view.setTranslationY(translation)
            SnackBarContainerView.animateEntry(view, containerContainer)
            return
        } else {
            // Before layout the height is not final, so the translation cannot be computed yet;
            // the listener handles it once layout runs.
            val listener = SnackBarLayoutListener(snackBarView, containerContainer)
            view.addOnLayoutChangeListener(listener)
            return
        }
    }
}
