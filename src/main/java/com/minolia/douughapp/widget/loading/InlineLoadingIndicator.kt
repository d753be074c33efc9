/*
 * A Lottie view that loads its looping animation when built, and on each attach to a window caps
 * playback at frame 73, sets speed 1.5 and starts it.
 */
package com.minolia.douughapp.widget.loading

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.minolia.douughapp.R

class InlineLoadingIndicator(
    context: Context,
    attributeSet: AttributeSet?
) : LottieAnimationView(context, attributeSet) {
    init {
        val animationResource = R.raw.inline_loading_indicator
        setAnimation(animationResource)
        repeatMode = LottieDrawable.RESTART
        repeatCount = LottieDrawable.INFINITE
    }

    /**
     * Runs again on every reattach, so the cap and speed are set again and play is called each
     * time.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val animationEndFrame = 73
        setMaxFrame(animationEndFrame)
        speed = 1.5f
        playAnimation()
    }
}
