/*
 * Shows a Lottie tick animation that plays once, starting from frame 75 whenever the view is
 * attached.
 */
package com.minolia.douughapp.widget.animatedtick

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.minolia.douughapp.R

class AnimatedTickView(
    context: Context,
    attrs: AttributeSet?
) : LottieAnimationView(context, attrs) {

    init {
        setAnimation(R.raw.inline_loading_indicator)
        repeatCount = 0
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reapplied on each attach, so every playback skips the frames before 75.
        setMinFrame(75)
    }

    /** Plays the tick (a success screen starts it once shown). */
    fun start() = playAnimation()
}
