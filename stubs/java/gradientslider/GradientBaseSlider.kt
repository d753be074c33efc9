// Stand-in for the gradient slider library, which no registry serves: a small working replacement
// with only the members GradientSlider calls, written from that caller. A Material Slider whose
// active track is drawn as a gradient from color1 to color2.
package gradientslider

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import com.google.android.material.slider.Slider

interface SliderTouchListener<S> {
    fun onStartTrackingTouch(slider: S)
    fun onStopTrackingTouch(slider: S)
}

open class GradientBaseSlider(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    Slider(context, attrs, defStyleAttr) {
    var color1: Int = Color.TRANSPARENT
    var color2: Int = Color.TRANSPARENT
    private val gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeCap = Paint.Cap.ROUND }

    init {
        // The gradient stands in for the active track, so Material's own active track is not drawn.
        trackActiveTintList = ColorStateList.valueOf(Color.TRANSPARENT)
    }

    fun addOnSliderTouchListener(listener: SliderTouchListener<GradientBaseSlider>) =
        addOnSliderTouchListener(object : OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) = listener.onStartTrackingTouch(this@GradientBaseSlider)
            override fun onStopTrackingTouch(slider: Slider) = listener.onStopTrackingTouch(this@GradientBaseSlider)
        })

    override fun onDraw(canvas: Canvas) {
        val start = trackSidePadding.toFloat()
        val end = start + trackWidth * (value - valueFrom) / (valueTo - valueFrom)
        gradientPaint.strokeWidth = trackHeight.toFloat()
        gradientPaint.shader = LinearGradient(start, 0f, start + trackWidth, 0f, color1, color2, Shader.TileMode.CLAMP)
        canvas.drawLine(start, height / 2f, end, height / 2f, gradientPaint)
        super.onDraw(canvas)
    }
}
