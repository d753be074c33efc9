/*
 * Sets up a Material slider with a fixed look and behavior: a 0 to 1 range in 0.01 steps, tinted
 * thumb and tracks, no halo or tick marks, and a tooltip label formatter. It also registers an
 * accessibility helper for value changes and plays a haptic tick when a drag starts.
 */
package com.minolia.douughapp.widget.slider

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import app.sdk.AccessibilityHelper
import com.google.android.material.slider.BaseSlider
import app.sdk.ColorCompat
import app.sdk.SliderListener
import app.sdk.TooltipLabelFormatter
import app.sdk.performHapticTick
import app.sdk.spToPx
import com.minolia.douughapp.R

internal class Slider(context: Context, attrs: AttributeSet?) : BaseSlider(context, attrs, R.attr.gradientSliderStyle) {

    init {
        trackHeight = 4.spToPx(this)
        valueFrom = 0f
        valueTo = 1f
        thumbTintList = ColorStateList.valueOf(ColorCompat.Impl.getColor(context, R.color.blueberry))
        thumbRadius = 12.spToPx(this)
        haloRadius = 0
        trackInactiveTintList = ColorStateList.valueOf(ColorCompat.Impl.getColor(context, R.color.divider2))
        trackActiveTintList = ColorStateList.valueOf(ColorCompat.Impl.getColor(context, R.color.candy))
        isTickVisible = false
        // With the 0 to 1 range this gives 101 positions (0, 0.01, ..., 1), and the Material
        // slider needs the step to divide the range evenly.
        stepSize = 0.01f
        setLabelFormatter(TooltipLabelFormatter())

        changeListeners.add(AccessibilityHelper(this))

        touchListeners.add(object : SliderListener<BaseSlider> {

            override fun onStartTrackingTouch(slider: BaseSlider) {
                performHapticTick()
            }

            override fun onStopTrackingTouch(slider: BaseSlider) {
            }
        })
    }
}
