/*
 * Draws an animated ring chart in which each segment is a coloured wedge sized by its fraction of
 * the whole. The inner part of each wedge gets a translucent white overlay. Divider lines and the
 * centre hole are then erased to leave a ring. setSegments stores the data, scaling values to
 * fractions when needed, and restarts the animator from 0 to 360. Each frame invalidates the view,
 * and onDraw multiplies every fraction by the animated value, so the wedges grow clockwise from
 * the top.
 */
package com.minolia.douughapp.widget.chart.piechat

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.minolia.douughapp.R
import app.sdk.PieSegment
import app.sdk.dp
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class PieChartView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val segments = mutableListOf<PieSegment>()

    /**
     * Both ratios are fractions of the outer radius. With radius 100 the erased hole is 50 and the
     * highlight circle is 65, so a 15px lighter band stays visible inside the ring.
     */
    private val holeRatio = 0.5f
    private val ringWidthRatio = 0.15f

    /**
     * Canvas angles run clockwise from 3 o'clock, so 270 starts the first segment at 12 o'clock.
     */
    private val startAngle = 270f
    private val arcBounds = RectF()
    private val highlightBounds = RectF()
    private val dividerPath = Path()

    private val segmentPaint: Paint
    private val highlightPaint: Paint
    private val clearPaint: Paint

    private val animator: ValueAnimator

    init {
        segmentPaint = Paint().apply {
            isDither = true
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        highlightPaint = Paint().apply {
            isDither = true
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.argb(75, 255, 255, 255)
        }

        // Erases the divider lines between segments and the centre hole
        clearPaint = Paint().apply {
            color = 0
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            strokeWidth = this@PieChartView.dp(R.dimen.padding_xxsmall).toFloat()
        }

        animator = ValueAnimator.ofFloat(0f).apply {
            interpolator = DecelerateInterpolator(3f)
            duration = 1500
            addUpdateListener { invalidate() }
        }

        setBackgroundColor(0)
        // The CLEAR-mode divider and hole drawing in onDraw erase pixels within this software
        // layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val radius = min(width, height) / 2f
        val holeRadius = holeRatio * radius
        val ringRadius = (holeRatio + ringWidthRatio) * radius

        arcBounds.set(radius - radius, radius - radius, radius + radius, radius + radius)
        highlightBounds.set(radius - ringRadius, radius - ringRadius, radius + ringRadius, radius + ringRadius)

        dividerPath.reset()
        var angle = startAngle
        val progress = animator.animatedValue as Float

        for (segment in segments) {
            segmentPaint.color = segment.color

            // progress runs from 0 to 360, so a 0.25 segment ends up sweeping 90 degrees.
            val currentAngle = progress * segment.value
            canvas.drawArc(arcBounds, angle, currentAngle, true, segmentPaint)
            canvas.drawArc(highlightBounds, angle, currentAngle, true, highlightPaint)

            // This holds the segment's end angle, where its divider is drawn and where the next
            // segment starts.
            val middleAngle = angle + currentAngle
            val dividerRad = Math.toRadians(middleAngle.toDouble())

            val startX = radius
            val startY = radius
            val endX = cos(dividerRad).toFloat() * radius + radius
            val endY = sin(dividerRad).toFloat() * radius + radius

            dividerPath.moveTo(startX, startY)
            dividerPath.lineTo(endX, endY)

            angle = middleAngle
        }

        clearPaint.style = Paint.Style.STROKE
        canvas.drawPath(dividerPath, clearPaint)

        clearPaint.style = Paint.Style.FILL
        canvas.drawCircle(radius, radius, holeRadius, clearPaint)
    }

    fun setSegments(newSegments: List<PieSegment>) {
        segments.clear()

        // Negative values are clamped to zero for the sum and for the scaled values.
        val normalizedValues = newSegments.map { it.value.coerceAtLeast(0f) }
        val sum = normalizedValues.sum()

        // A sum of exactly 1 or 0 keeps the list as given: unscaled, unsorted and with negatives
        // unclamped. Values 2, 1, 1 (sum 4) instead become 0.5, 0.25, 0.25, drawn as 180, 90 and
        // 90 degrees.
        if (sum == 1f || sum == 0f) {
            segments.addAll(newSegments)
        } else {
            // Scale values so they add up to 1, largest segment first
            segments.addAll(newSegments.mapIndexed { i, it -> PieSegment(normalizedValues[i] / sum, it.color) }.sortedByDescending { it.value })
        }

        animator.apply {
            // The animation restarts from 0 on every call, so the chart regrows even
            // mid-animation.
            setFloatValues(0f, 360f)
            start()
        }
    }
}
