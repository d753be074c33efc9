/*
 * Lottie view that shows the green switch animation and moves between its two frame ranges. The
 * first setChecked after each attach jumps to the end frame of the target range without animating.
 * Later calls play the target range only when the current frame lies outside it.
 */
package com.minolia.douughapp.autopilot.widget

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.minolia.douughapp.R
import app.sdk.GreenAdRanges
import app.sdk.performHapticTick

class AutopilotSwitchGreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LottieAnimationView(context, attrs) {

    /**
     * This is reset on every attach, so a reattached view snaps to its state rather than replaying
     * the transition.
     */
    private var initialized = false

    init {
        setAnimation(R.raw.autopilot_switch_green)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initialized = false
    }

    fun setChecked(isChecked: Boolean) {
        val range = if (isChecked) GreenAdRanges.firstRange else GreenAdRanges.secondRange

        if (!initialized) {
            initialized = true
            // Set initial frame without animation
            frame = range.endInclusive
            return
        }

        // Check if current frame is outside the target range
        if (frame < range.start || frame > range.endInclusive) {
            // Set the animation range and play
            if (isChecked) {
                setMinAndMaxFrame(GreenAdRanges.firstRange.start, GreenAdRanges.firstRange.endInclusive)
            } else {
                setMinAndMaxFrame(GreenAdRanges.secondRange.start, GreenAdRanges.secondRange.endInclusive)
            }
            // The tick fires only when a transition plays; repeating the current state leaves the
            // frame inside its range and skips both.
            performHapticTick()
            playAnimation()
        }
    }

}
