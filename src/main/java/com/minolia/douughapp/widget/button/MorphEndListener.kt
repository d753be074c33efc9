package com.minolia.douughapp.widget.button

import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation

class MorphEndListener(
    private val animator: SpringAnimation,
    private val button: MorphingLoadingButton
) : DynamicAnimation.OnAnimationEndListener {

    override fun onAnimationEnd(
        animation: DynamicAnimation<*>,
        canceled: Boolean,
        value: Float,
        velocity: Float
    ) {
        // Removed first so the reveal runs once; a cancelled spring does not reveal.
        animator.removeEndListener(this)
        if (!canceled) button.revealLoadingIndicator()
    }
}
