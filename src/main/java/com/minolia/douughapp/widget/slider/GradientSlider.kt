/*
 * Sets up a 0-to-1 slider with a thin track, a tinted thumb, percentage labels and no halo or
 * ticks, and keeps user drags at or below maxValue. A change from the user is clamped first, and
 * then every function in listeners gets the clamped value. Changes made in code only cause a
 * redraw. The gradient colours are assigned each time the view gets a new size.
 */
package com.minolia.douughapp.widget.slider

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.minolia.douughapp.R
import app.sdk.dpToPx
import app.sdk.performHapticTick
import gradientslider.GradientBaseSlider
import gradientslider.SliderTouchListener
import kotlin.math.roundToInt

class GradientSlider(context: Context, attrs: AttributeSet?) : GradientBaseSlider(context, attrs, R.attr.gradientSliderStyle) {

    /** Told of each value the user moves the thumb to (the AU autopilot's allocation rows). */
    val listeners = mutableListOf<(Float) -> Unit>()

    /** The thumb stops here (what the other rows leave). */
    var maxValue = 1f

    init {
        apply {
            trackHeight = dpToPx(4)
            valueFrom = 0f
            valueTo = 1f
            setThumbTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.blueberry)))
            thumbRadius = dpToPx(12)
            haloRadius = DEFAULT_VALUE
            trackInactiveTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.divider2))
            isTickVisible = false
            // With a 0 to 1 range, a step of 0.01 gives 100 steps, which matches the whole-percent
            // label. For example, 0.37 shows as "37%".
            stepSize = 0.01f
            // Shows the value as a whole percentage
            setLabelFormatter { value -> "${(value * 100).roundToInt()}%" }

            // Redraws after any change, whether it came from the user or from code.
            addOnChangeListener { _, _, _ ->
                postInvalidate()
            }

            addOnChangeListener { _, value, fromUser ->
                if (!fromUser) return@addOnChangeListener
                // If a drag reaches 0.8 while maxValue is 0.6, the thumb is set back to 0.6.
                if (value > maxValue) this.value = maxValue
                // Sends this.value, the clamped value, so the example above reports 0.6. The list
                // is iterated as a copy, so a listener may add or remove listeners while being
                // called.
                listeners.toList().forEach { it(this.value) }
            }

            addOnSliderTouchListener(object : SliderTouchListener<GradientBaseSlider> {
                override fun onStartTrackingTouch(slider: GradientBaseSlider) {
                    performHapticTick()
                }

                override fun onStopTrackingTouch(slider: GradientBaseSlider) {
                }
            })
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The end gradient colour goes to color1 and the start colour goes to color2. The redraw
        // below shows them.
        color1 = ContextCompat.getColor(context, R.color.pacific_gradient_end)
        color2 = ContextCompat.getColor(context, R.color.pacific_gradient_start)

        postInvalidate()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
