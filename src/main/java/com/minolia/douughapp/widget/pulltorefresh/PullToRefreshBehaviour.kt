/*
 * A coordinator-layout scrolling behaviour that turns a pull past the top of a RecyclerView into
 * pull-to-refresh. It records whether the app bar sits at the top. While it does and the list
 * cannot scroll further up, nested pre-scrolls move the PullToRefreshIndicator's offset instead of
 * scrolling the list. When the touch scroll stops, the indicator's snap-back animator returns the
 * offset to 0, unless a refresh is running.
 */
package com.minolia.douughapp.widget.pulltorefresh

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout

class PullToRefreshBehaviour(context: Context, attrs: AttributeSet) :
    AppBarLayout.ScrollingViewBehavior(context, attrs) {
    companion object {
        /**
         * Returns the first PullToRefreshIndicator among the child's dependencies, or null when
         * there is none. layoutDependsOn is what makes sibling indicators count as dependencies.
         */
        private fun findIndicator(
            view: View,
            layout: CoordinatorLayout,
        ): PullToRefreshIndicator? = layout.getDependencies(view).filterIsInstance<PullToRefreshIndicator>().firstOrNull()
    }

    /**
     * Written in onDependentViewChanged and read in onNestedPreScroll. It stays false until the
     * app bar first reports a change.
     */
    private var appBarAtTop = false

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: View,
        dependency: View,
    ): Boolean = dependency is AppBarLayout || dependency is PullToRefreshIndicator

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: View,
        dependency: View,
    ): Boolean {
        if (dependency is AppBarLayout) {
            // The app bar counts as at the top when its top lies between 0 and the parent's top
            // padding. With a padding of 24, tops from 0 to 24 qualify.
            appBarAtTop =
                dependency.top >= 0 &&
                dependency.top <= parent.paddingTop
        }

        super.onDependentViewChanged(parent, child, dependency)

        // Returns false whatever the superclass did.
        return false
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int,
    ) {
        // Intercept nested pre-scroll when the target is scrolled all the way to the top
        if (appBarAtTop && !target.canScrollVertically(-1)) {
            val indicator = findIndicator(child, coordinatorLayout)

            // Pulling down with offset 0 and dy -30 sets offset -30 and consumes -30; pushing up
            // with offset -10 and dy 25 clamps the offset to 0 and consumes 25 - 15 = 10.
            consumed[1] =
                if (indicator != null) {
                    // While a refresh runs, nothing is consumed and the list scrolls normally.
                    // Pausing the snap-back animator stops it from overwriting the offset that the
                    // drag is setting.
                    if (!indicator.refreshing) {
                        indicator.snapBackAnimator.pause()

                        val offset = indicator.offset + dy

                        indicator.updateOffset(if (offset <= 0) offset else 0)

                        if (offset < 0) {
                            dy
                        } else {
                            dy - offset
                        }
                    } else {
                        0
                    }
                } else {
                    // Without an indicator, the consumed value is left unchanged.
                    consumed[1]
                }
        }
    }

    /**
     * Accepts only vertical touch scrolls whose child is a RecyclerView, so non-touch nested
     * scrolls never reach onNestedPreScroll.
     */
    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int,
    ): Boolean = axes == ViewCompat.SCROLL_AXIS_VERTICAL && type == ViewCompat.TYPE_TOUCH && child is RecyclerView

    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        type: Int,
    ) {
        // Animates from the current offset back to 0. This is skipped during a refresh, because
        // setting refreshing to false resets the offset instead.
        val indicator = findIndicator(child, coordinatorLayout)
        if (indicator != null && !indicator.refreshing) {
            indicator.snapBackAnimator.setIntValues(
                indicator.offset,
                0,
            )

            indicator.snapBackAnimator.start()
        }
    }
}
