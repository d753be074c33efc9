package com.minolia.douughapp.widget.pageheader

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import com.minolia.douughapp.R
import com.google.android.material.appbar.AppBarLayout
import app.sdk.PageHeaderOffsetListener

class PageHeaderAppBarLayout(
    context: Context,
    attributeSet: AttributeSet?
) : AppBarLayout(context, attributeSet, R.attr.pageHeaderAppBarLayoutStyle) {

    val offsetListeners = arrayListOf<OffsetProgressListener>()

    init {
        val attributes =
            context.obtainStyledAttributes(attributeSet, R.styleable.PageHeaderAppBarLayout)
        // Reads happen inside try so recycle always runs, even if a read throws. Index 1 defaults
        // to true and index 0 to false.
        val (liftOnScroll, liftOnScrollChild) =
            try {
                with(attributes) {
                    val liftOnScroll = getBoolean(R.styleable.PageHeaderAppBarLayout_liftOnScroll, true)
                    val liftOnScrollChild = getBoolean(R.styleable.PageHeaderAppBarLayout_liftChildOnScroll, false)
                    Pair(liftOnScroll, liftOnScrollChild)
                }
            } finally {
                attributes.recycle()
            }
        // Elevation and background alpha are captured before elevation is zeroed, so the listener
        // gets the original values. A missing background falls back to full opacity, 255.
        val appBarElevation = elevation
        val backgroundTint = background
        val appBarMaxAlpha = backgroundTint?.alpha ?: 255
        // Without the state list animator, AppBarLayout's built-in elevation animation no longer
        // overrides the elevation set here.
        stateListAnimator = null
        elevation = 0F

        val offsetProgressListener =
            PageHeaderOffsetListener(
                this,
                liftOnScroll,
                appBarElevation,
                liftOnScrollChild,
                appBarMaxAlpha
            )

        addOnOffsetChangedListener(offsetProgressListener)
    }

    /** The header lifts once [content], the list under it, is scrolled. */
    fun bindScrollingContent(content: View) {
        liftOnScrollTargetViewId = content.id
    }

    /** [title] fades out as the header collapses. */
    fun enableTitleAnimationsOnScroll(title: View) {
        offsetListeners.add(object : OffsetProgressListener {
            override fun onOffsetProgress(progress: Float) {
                title.alpha = 1f - progress
            }
        })
    }

    /** [view] shrinks and fades out as the header collapses. */
    fun enableAnimationsOnScroll(view: View) {
        offsetListeners.add(object : OffsetProgressListener {
            override fun onOffsetProgress(progress: Float) {
                view.alpha = 1f - progress
                view.scaleX = 1f - progress / 2
                view.scaleY = 1f - progress / 2
            }
        })
    }

    /** The header lifts once [content] is scrolled (the spending overview's name for [bindScrollingContent]). */
    fun liftOnScroll(content: View) = bindScrollingContent(content)

    /** [view] shrinks towards [scale] of its size as the header collapses, keeping [gravity]'s side in place; it moves up by [offsetDp]. */
    fun scaleOnScroll(view: View, scale: Float, gravity: Int, offsetDp: Int) {
        addOffsetListener { progress ->
            val factor = 1f - (1f - scale) * progress
            view.pivotX = if (gravity == android.view.Gravity.CENTER_HORIZONTAL) view.width / 2f else 0f
            view.pivotY = view.height.toFloat()
            view.scaleX = factor
            view.scaleY = factor
            view.translationY = -offsetDp * resources.displayMetrics.density * progress
        }
    }

    /** [view] moves towards the header's horizontal centre as the header collapses. */
    fun centerOnScroll(view: View) {
        addOffsetListener { progress ->
            view.translationX = ((width - view.width) / 2f - view.left) * progress
        }
    }

    /** [view] fades out as the header collapses. */
    fun fadeOnScroll(view: View) = enableTitleAnimationsOnScroll(view)

    /** [view] moves up by [offsetPx] as the header collapses. */
    fun offsetOnScroll(view: View, offsetPx: Int) {
        addOffsetListener { progress -> view.translationY = -offsetPx * progress }
    }

    /** The bills overview's names for [liftOnScroll], [scaleOnScroll], [centerOnScroll], [fadeOnScroll] and [offsetOnScroll]. */
    fun linkScrollingView(content: View) = liftOnScroll(content)
    fun scaleOnCollapse(view: View, scale: Float, gravity: Int, offsetDp: Int) = scaleOnScroll(view, scale, gravity, offsetDp)
    fun alignOnCollapse(view: View) = centerOnScroll(view)
    fun fadeOnCollapse(view: View) = fadeOnScroll(view)
    fun offsetOnCollapse(view: View, offsetPx: Int) = offsetOnScroll(view, offsetPx)

    /** The bill group screen's names for [bindScrollingContent], [enableTitleAnimationsOnScroll] and [enableAnimationsOnScroll]. */
    fun registerOffsetListener(content: View) = bindScrollingContent(content)
    fun attachCollapsingTitle(title: View) = enableTitleAnimationsOnScroll(title)
    fun attachCollapsingView(view: View) = enableAnimationsOnScroll(view)

    /** The pay-later overview's names for [scaleOnScroll] (its offset before its gravity), [centerOnScroll] and [fadeOnScroll]. */
    fun pageHeaderOf(view: View, scale: Float, offsetDp: Int, gravity: Int) = scaleOnScroll(view, scale, gravity, offsetDp)
    fun preEnterToolbar(view: View) = centerOnScroll(view)
    fun exitToolbarWithOffset(view: View) = fadeOnScroll(view)

    /** [view] grows or shrinks towards [sizePx] high as the header collapses. */
    fun transformSize(view: View, sizePx: Int) {
        addOffsetListener { progress ->
            if (view.height > 0) {
                val factor = 1f + (sizePx.toFloat() / view.height - 1f) * progress
                view.scaleX = factor
                view.scaleY = factor
            }
        }
    }

    private fun addOffsetListener(listener: (Float) -> Unit) {
        offsetListeners.add(object : OffsetProgressListener {
            override fun onOffsetProgress(progress: Float) = listener(progress)
        })
    }

    interface OffsetProgressListener {
        fun onOffsetProgress(progress: Float)
    }

    override fun getBehavior(): CoordinatorLayout.Behavior<AppBarLayout> {
        return ContentScrollBehavior()
    }

    // Lets the app bar take part in nested scrolling only when the content can scroll or overflows its parent.
    class ContentScrollBehavior : AppBarLayout.Behavior() {
        init {
            setDragCallback(NoOpOffsetCallback())
        }

        override fun onStartNestedScroll(
            coordinatorLayout: CoordinatorLayout,
            child: AppBarLayout,
            directTargetChild: View,
            target: View,
            nestedScrollAxes: Int,
            type: Int
        ): Boolean {
            super.onStartNestedScroll(
                coordinatorLayout,
                child,
                directTargetChild,
                target,
                nestedScrollAxes,
                type
            )

            // Nested scrolling is accepted if the bar is already partly collapsed, the target can
            // scroll either way, or its content runs past the parent. The result of super is
            // ignored.
            return child.top < 0 || directTargetChild.canScrollVertically(-1) || directTargetChild.canScrollVertically(1) || isPageBottomReached(
                directTargetChild
            )
        }

        class NoOpOffsetCallback : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout) = false
        }

        /**
         * Non-ViewGroups and empty groups give false. Assumes the target's parent is a View, or
         * the cast throws. E.g. top 100 + last child bottom 900 + padding 20 = 1020 > parent
         * bottom 1000 minus padding 0, so true.
         */
        private fun isPageBottomReached(target: View): Boolean {
            if (target !is ViewGroup) return false
            val lastChild = target.children.lastOrNull() ?: return false
            val targetParent = target.parent as View
            return (target.top + lastChild.bottom + target.paddingBottom) > (targetParent.bottom - targetParent.paddingBottom)
        }
    }
}
