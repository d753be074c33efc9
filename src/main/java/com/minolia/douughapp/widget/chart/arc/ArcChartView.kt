/*
 * Draws a half-disc chart of weighted wedges centred on the right edge, with a transparent hole in
 * the middle. setSegments normalises the weights to sum to 1 and stores the list. When the list
 * differs from the current one, it animates the total sweep from 0 to 180 degrees, and onDraw
 * splits that sweep among the segments in order. onSizeChanged builds the two sweep-gradient
 * shaders around the centre the arcs use.
 */
package com.minolia.douughapp.widget.chart.arc

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import com.minolia.douughapp.R
import kotlin.math.max

class ArcChartView(
        context: Context,
        attrs: AttributeSet?
) : View(context, attrs) {

    private val segments = mutableListOf<Segment>()

    private val holeRatio = 0.3f
    private val startAngle = 90f
    private val arcBounds = RectF()

    private val colorPaint: Paint
    private val solidPaint: Paint
    private val gradientPaint: Paint
    private val holePaint: Paint

    private val animator: ValueAnimator

    init {
        colorPaint = Paint().apply {
            isDither = true
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        solidPaint = Paint().apply {
            isDither = true
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        gradientPaint = Paint().apply {
            isDither = true
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        holePaint = Paint().apply {
            color = Color.TRANSPARENT
            this.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            this.style = Paint.Style.FILL
        }

        animator = ValueAnimator.ofFloat(DEFAULT_VALUE.toFloat()).apply {
            interpolator = DecelerateInterpolator(3f)
            duration = 1200
            addUpdateListener { invalidate() }
        }

        setBackgroundColor(Color.TRANSPARENT)
        // A software layer gives the view its own buffer, so the CLEAR hole erases only the wedges
        // drawn here rather than whatever lies behind the view.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Centred on the right edge, so the arcs sweep the left half from the bottom.
        val centerX = width.toFloat()
        val centerY = height / 2f
        // For a 100 by 200 view the radius is 100, so the left half of the disc exactly fills the
        // view.
        val radius = max(width, height) / 2f
        arcBounds.set(
                centerX - radius,
                centerY - radius,
                centerX + radius,
                centerY + radius
        )

        val sweepAnimator = animator.animatedValue as Float
        var start = startAngle
        segments.forEach { segment ->

            val paint = when (segment) {
                is Segment.SolidSegment -> {
                    colorPaint.apply { color = segment.color }
                }
                is Segment.PacificSegment -> solidPaint
                is Segment.AtlanticSegment -> gradientPaint
            }

            // Each wedge gets its share of the animated sweep. With weights 0.25 and 0.75 and the
            // sweep at 180, the first wedge spans 90 to 135 degrees and the second spans 135 to
            // 270.
            val sweep = (sweepAnimator * segment.weight())
            canvas.drawArc(
                    arcBounds,
                    start,
                    sweep,
                    true,
                    paint
            )

            start += sweep
        }

        // Drawn after the wedges with a CLEAR paint, this erases a disc of 0.3 times the radius
        // from their centre.
        canvas.drawCircle(centerX, centerY, holeRatio * radius, holePaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val cx = w.toFloat()
        val cy = h / 2f
        // Centred on the arc centre. A sweep gradient spans the whole circle from 0 degrees, so
        // the drawn 90 to 270 range shows only its middle half.
        solidPaint.shader = SweepGradient(
                cx,
                cy,
                ContextCompat.getColor(context, R.color.pacific_gradient_start),
                ContextCompat.getColor(context, R.color.pacific_gradient_end)
        )

        gradientPaint.shader = SweepGradient(
                cx,
                cy,
                ContextCompat.getColor(context, R.color.atlantic_gradient_start),
                ContextCompat.getColor(context, R.color.atlantic_gradient_end)
        )
    }

    fun setSegments(newSegments: List<Segment>) {

        // Negative weights count as zero in the total. A total of exactly 1 or 0 keeps the list as
        // given; otherwise each weight is divided by the total, e.g. 2, 1 and 1 become 0.5, 0.25
        // and 0.25.
        val segments: List<Segment> = mutableListOf<Segment>().apply {
            val weights = newSegments
                    .map { it.weight().coerceAtLeast(0f) }
                    .sum()

            when {
                weights == 1f || weights == 0f -> addAll(newSegments)
                else -> {
                    newSegments.map { section: Segment ->
                        val weight = section.weight() / weights
                        when (section) {
                            is Segment.SolidSegment -> Segment.SolidSegment(weight, section.color)
                            is Segment.PacificSegment -> Segment.PacificSegment(weight)
                            is Segment.AtlanticSegment -> Segment.AtlanticSegment(weight)
                        }
                    }.let { modified: List<Segment> -> addAll(modified) }
                }
            }
        }

        // Compared with List equality, which relies on Segment's equals; only a different list
        // replaces the current one and restarts the sweep from 0.
        if (segments != this@ArcChartView.segments) {
            this@ArcChartView.segments.clear()
            this@ArcChartView.segments.addAll(segments)

            animator.apply {
                setFloatValues(DEFAULT_VALUE.toFloat(), 180f)
                start()
            }
        }
    }

    companion object {

        private const val DEFAULT_VALUE = 0
    }
}
