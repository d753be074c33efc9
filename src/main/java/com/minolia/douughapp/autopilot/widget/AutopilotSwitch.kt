package com.minolia.douughapp.autopilot.widget

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.minolia.douughapp.R
import app.sdk.AdRanges
import app.sdk.performHapticTick

/**
 * A custom animated switch for the Autopilot feature.
 *
 * This component uses a Lottie animation to provide a smooth transition
 * between the on and off states.
 */
class AutopilotSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LottieAnimationView(context, attrs) {

    private var initialized = false

    init {
        setAnimation(R.raw.autopilot_switch)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reset on every attach so the next setChecked snaps to its state instead of animating.
        initialized = false
    }

    fun setChecked(isChecked: Boolean) {
        val range = if (isChecked) AdRanges.firstRange else AdRanges.secondRange

        // The first call after attaching jumps to the end frame of the target range, with no
        // haptic tick and no animation.
        if (!initialized) {
            initialized = true
            // Set initial frame without animation
            frame = range.last
            return
        }

        // Check if current frame is outside the target range
        if (frame < range.first || frame > range.last) {
            // Set the animation range and play
            if (isChecked) {
                setMinAndMaxFrame(AdRanges.firstRange.first, AdRanges.firstRange.last)
            } else {
                setMinAndMaxFrame(AdRanges.secondRange.first, AdRanges.secondRange.last)
            }
            // The tick and animation only happen when the switch has to move, so repeating the
            // current state does nothing.
            performHapticTick()
            playAnimation()
        }
    }
}
