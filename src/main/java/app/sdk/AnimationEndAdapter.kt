package app.sdk

import androidx.dynamicanimation.animation.DynamicAnimation

/** Runs [action] when a spring animation ends; equal actions make equal listeners. */
data class AnimationEndAdapter(val action: () -> Unit) : DynamicAnimation.OnAnimationEndListener {
    override fun onAnimationEnd(animation: DynamicAnimation<*>?, canceled: Boolean, value: Float, velocity: Float) = action()
}
