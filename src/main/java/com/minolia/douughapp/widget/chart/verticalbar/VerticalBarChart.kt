/*
 * Draws one rounded bar that rises from the bottom edge to a fraction of the view's height. The
 * bar is filled with a bottom-to-top gradient or a solid colour and can be outlined. setPercentage
 * animates that fraction from the currently shown value to a new target. Each frame invalidates
 * the view, and onDraw reads the fraction through percentage. The fill shader spans the view's
 * size, so updateGradient runs at construction and again from onSizeChanged.
 */
package com.minolia.douughapp.widget.chart.verticalbar

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.minolia.douughapp.R
import app.sdk.spToPx

class VerticalBarChart(context: Context, attrs: AttributeSet) : View(context, attrs) {

    /**
     * Falls back to 0 when the animator's value is not a Float. This value is both the drawn
     * fraction and the start of the next animation.
     */
    private val percentage: Float get() = animator.animatedValue as? Float ?: 0f

    private val fillPaint: Paint
    private val strokePaint: Paint
    private val barPath: Path
    private val cornerRadius: Float
    private val animator: ValueAnimator

    // 0 = pacific gradient, 1 = atlantic gradient, 2 = fixed color
    private var gradientMode = 0
    private var fixedColor: Int? = null
    /**
     * The bar is never drawn shorter than this many pixels; it is 0 when the attribute is absent.
     */
    private var minBarHeight = 0F

    init {
        fillPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
        }

        strokePaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = this@VerticalBarChart.spToPx(4).toFloat()
        }

        barPath = Path()

        cornerRadius = spToPx(6).toFloat()

        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 700
            interpolator = DecelerateInterpolator(3f)
            addUpdateListener { invalidate() }
        }

        val arr = context.obtainStyledAttributes(attrs, R.styleable.VerticalBarChart)
        try {
            gradientMode = arr.getInt(R.styleable.VerticalBarChart_gradientMode, 0)
            if (gradientMode == 2) {
                // Int.MAX_VALUE is the default returned for a missing attribute, and the next
                // check turns it into an exception.
                fixedColor = arr.getColor(R.styleable.VerticalBarChart_barFixedColor, Int.MAX_VALUE)
                if (fixedColor != null && fixedColor == Int.MAX_VALUE) {
                    throw IllegalStateException("Requested FixedColor mode, but app:fixedColor not specified")
                }
            }

            // Defaults to colour 0, which is fully transparent, so the outline stays invisible
            // unless barStrokeColor is set.
            strokePaint.color = arr.getColor(R.styleable.VerticalBarChart_barStrokeColor, 0)

            val lineStyle = arr.getInt(R.styleable.VerticalBarChart_chartLineStyle, 0)
            // 1 = dashed stroke
            if (lineStyle == 1) {
                strokePaint.pathEffect = DashPathEffect(floatArrayOf(spToPx(4).toFloat(), spToPx(12).toFloat()), 0f)
            }

            minBarHeight = arr.getDimensionPixelSize(R.styleable.VerticalBarChart_minBarHeight, 0).toFloat()
        } finally {
            arr.recycle()
        }

        // Width and height are still 0 here; onSizeChanged rebuilds the shader at the real size.
        updateGradient()
    }

    private fun updateGradient() {
        val fixedColor = fixedColor

        val (gradientStart, gradientEnd) = when (gradientMode) {
            0 -> {
                context.getColor(R.color.pacific_gradient_start) to context.getColor(R.color.pacific_gradient_end)
            }

            1 -> {
                context.getColor(R.color.atlantic_gradient_start) to context.getColor(R.color.atlantic_gradient_end)
            }

            2 -> {
                requireNotNull(fixedColor) to requireNotNull(fixedColor)
            }

            else -> throw IllegalStateException("Unknown gradient mode: $gradientMode")
        }

        // The gradient spans the whole view, not the bar, so a short bar shows only the lower,
        // start-coloured part. In mode 2 both ends are equal, giving a solid fill.
        fillPaint.shader = LinearGradient(
            width / 2f, height.toFloat(),
            width / 2f, 0f,
            gradientStart, gradientEnd,
            Shader.TileMode.CLAMP
        )

        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val w = width.toFloat()
        val h = height.toFloat()

        val p = percentage

        // r is the bar's top edge and hp its height. With h = 200 and p = 0.25, r = 150 and hp =
        // 50.
        val r = (1f - p) * h
        val hp = h - r

        barPath.reset()
        // With minBarHeight 60, that example draws from y = 140 instead, so small values still
        // show a stub.
        if (hp < minBarHeight) {
            val top = h - minBarHeight
            barPath.addRoundRect(0f, top, w, h, cornerRadius, cornerRadius, Path.Direction.CW)
        } else {
            barPath.addRoundRect(0f, r, w, h, cornerRadius, cornerRadius, Path.Direction.CW)
        }

        canvas.drawPath(barPath, fillPaint)

        // This uses the animated height, not the clamped one. With a 4sp stroke, the outline
        // appears only once hp exceeds 12sp.
        if (hp > strokePaint.strokeWidth * 3) {
            canvas.drawPath(barPath, strokePaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        updateGradient()
    }

    fun setPercentage(p: Float) {
        animator.apply {
            // Starting from the displayed value makes mid-animation calls continue smoothly.
            // Targets above 1 are capped at a full-height bar.
            setFloatValues(percentage, p.coerceAtMost(1f))
            start()
        }
    }
}
