package app.sdk

import android.animation.ValueAnimator
import android.view.View

/** Redraws a spending category bubble at each step of its reveal, so the hole grows with the animation (InsightSpendingCategoryBubbleView). */
class BubbleRevealUpdateListener(private val kind: Int, private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) = view.invalidate()
}
