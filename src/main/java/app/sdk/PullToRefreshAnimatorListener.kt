/*
 * Passes each animation frame's value to the indicator as its offset; the animator must produce
 * Int values, or the cast throws.
 */
package app.sdk

import android.animation.ValueAnimator

import com.minolia.douughapp.widget.pulltorefresh.PullToRefreshIndicator

internal class PullToRefreshAnimatorListener(
    private val indicator: PullToRefreshIndicator
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val offset = animation.animatedValue as Int
        indicator.updateOffset(offset)
    }
}
