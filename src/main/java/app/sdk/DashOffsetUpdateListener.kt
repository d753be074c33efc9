/*
 * Redraws the owner's stroke on each animation frame with a dash pattern shifted by the animated
 * value.
 */
package app.sdk

import android.animation.ValueAnimator
import android.graphics.DashPathEffect

class DashOffsetUpdateListener(private val owner: GradientBorderDrawable) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val offset = animator.animatedValue as Float
        val diff = 1 - offset
        val pathLength = owner.pathLength
        // Dash and gap both equal the path length, so the phase (1 - offset) * length leaves
        // offset's share drawn: 0.25 of 200 gives phase 150, which draws 50.
        val pathEffect = DashPathEffect(floatArrayOf(pathLength, pathLength), diff * pathLength)
        owner.strokePaint.pathEffect = pathEffect
        owner.invalidateSelf()
    }
}
