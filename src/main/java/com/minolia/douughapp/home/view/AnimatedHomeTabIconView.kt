/*
 * Switches a Lottie icon between a reset state and a played-through state, acting only when the
 * selected flag really changes.
 */
package com.minolia.douughapp.home.view

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

class AnimatedHomeTabIconView(
    context: Context,
    attrs: AttributeSet?
) : LottieAnimationView(context, attrs) {

    override fun setSelected(wasSelected: Boolean) {
        // Only react when the selected state actually changes.
        val changed = isSelected != wasSelected
        super.setSelected(wasSelected)
        if (changed) {
            if (wasSelected) {
                setMaxFrame(Int.MAX_VALUE)
                // Before layout the frame is set at once instead of playing; deselecting caps the
                // max frame at 0, so selecting must lift that cap first.
                if (!isLaidOut) {
                    setFrame(Int.MAX_VALUE)
                } else {
                    playAnimation()
                }
            } else {
                cancelAnimation()
                setFrame(0)
                setMaxFrame(0)
            }
        }
    }
}
