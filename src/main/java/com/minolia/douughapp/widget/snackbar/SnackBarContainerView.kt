/*
 * Hosts snackbar items (ItemMarker views) in a frame layout, springs them into place and lets the
 * user drag dismissible ones down to remove them. On entry, an item's translationY springs so it
 * sits above a visible TabLayout. A ViewDragHelper, fed by the intercept and touch overrides,
 * captures only dismissible items and limits how far they move. On release it hands them to
 * swipeOut, which springs the item below the container's bottom edge, removes it and then calls
 * onDismissed.
 */
package com.minolia.douughapp.widget.snackbar

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.customview.widget.ViewDragHelper
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import app.sdk.AnimationEndAdapter
import app.sdk.EntryEndAction
import app.sdk.ItemMarker
import com.google.android.material.tabs.TabLayout

/**
 * A class that represents the container view of SnackBar.
 */
internal class SnackBarContainerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Invoked once for each item that swipeOut removes, after the view has been taken out.
     */
    var onDismissed: (() -> Unit)? = null

    val dragHelper: ViewDragHelper = ViewDragHelper.create(this, DragCallback())

    companion object {
        @JvmStatic
        fun animateEntry(itemMarker: ItemMarker, view: SnackBarContainerView) {
            itemMarker.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)

            val animation = SpringAnimation(itemMarker, DynamicAnimation.TRANSLATION_Y, view.entryAnimationTargetY)
            animation.spring.setStiffness(SpringForce.STIFFNESS_LOW)
            animation.spring.setDampingRatio(SpringForce.DAMPING_RATIO_LOW_BOUNCY)
            val endListener = AnimationEndAdapter(EntryEndAction(itemMarker))
            animation.addEndListener(endListener)
            animation.start()
        }
    }

    private val entryAnimationTargetY: Float
        get() {
            // Only direct children of the root view are searched. For example, a shown TabLayout
            // 56 px tall gives -56, which lifts the item above it, and no shown tabs gives 0.
            val tabs = (rootView as ViewGroup).children.firstOrNull { it is TabLayout && it.isShown }
            return if (tabs != null) tabs.height * -1f else 0f
        }

    fun swipeOut(itemMarker: ItemMarker) {
        // check if is view attached
        itemMarker.parent ?: return

        itemMarker.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)

        // The target is the container height minus the item's top, which moves its top edge to the
        // container bottom: a height of 800 and a top of 700 give a translationY of 100.
        val animation = SpringAnimation(itemMarker, DynamicAnimation.TRANSLATION_Y, height.toFloat() - itemMarker.top)
        animation.spring.setStiffness(SpringForce.STIFFNESS_MEDIUM)
        animation.spring.setDampingRatio(SpringForce.DAMPING_RATIO_LOW_BOUNCY)
        val endListener = AnimationEndAdapter {
            // The item may have been detached while the spring ran, so this check avoids a second
            // removal and a second callback.
            if (itemMarker.parent != null) {
                removeView(itemMarker)
                onDismissed?.invoke()
            }
        }
        animation.addEndListener(endListener)
        animation.start()
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return dragHelper.shouldInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        // Returning true while a view is captured keeps the rest of the drag gesture coming to
        // this view.
        return super.onTouchEvent(event) || dragHelper.capturedView != null
    }

    inner class DragCallback : ViewDragHelper.Callback() {
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            val leftBounds = (child.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
            val rightBounds = (child.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
            return left.coerceIn(leftBounds, rightBounds)
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            val topBound = height - paddingBottom - child.height
            // For example, with a height of 800, no padding, and a child 100 tall with a bottom
            // margin of 20, the top is held between 680 and 800, so the item cannot be dragged
            // above 680.
            val childRealBottom = topBound - ((child.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
            return top.coerceIn(childRealBottom, height)
        }

        override fun onViewCaptured(child: View, activePointerId: Int) {
        }

        override fun getViewVerticalDragRange(child: View): Int {
            return child.height
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // Every release dismisses the item, whatever the velocity or the distance dragged.
            swipeOut(releasedChild as ItemMarker)
        }

        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            if (child is ItemMarker) {
                return child.spec?.dismissible == true
            }
            return false
        }
    }
}
