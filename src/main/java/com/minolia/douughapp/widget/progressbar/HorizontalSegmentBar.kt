/*
 * Draws a track line and a progress line, then cuts transparent gaps that split the bar into equal
 * segments. The progress fraction comes from percentageOverride once setPercentage sets it.
 * Otherwise it comes from an animator driven by setCurrentSegment, whose frames are handled by
 * SegmentBarAnimationListener. The gaps erase pixels using a CLEAR transfer mode, which is why the
 * view uses a transparent background and a software layer.
 */
package com.minolia.douughapp.widget.progressbar

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.minolia.douughapp.R
import app.sdk.SegmentBarAnimationListener
import app.sdk.dp

class HorizontalSegmentBar(
    context: Context,
    attrs: AttributeSet?,
) : View(context, attrs) {
    private val trackPaint: Paint =
        Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }

    /**
     * Copies trackPaint, including its round cap.
     */
    private val progressPaint: Paint =
        Paint(trackPaint).apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
        }

    /**
     * With CLEAR, each divider line erases the track and progress beneath it, leaving a
     * transparent gap padding_xxsmall wide.
     */
    private val segmentPaint: Paint =
        Paint().apply {
            color = Color.TRANSPARENT
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            strokeWidth = this@HorizontalSegmentBar.dp(R.dimen.padding_xxsmall).toFloat()
        }

    private val percentageAnimator =
        ValueAnimator
            .ofFloat(0.0f, 1.0f)
            .apply { addUpdateListener(SegmentBarAnimationListener(this@HorizontalSegmentBar)) }

    // An explicitly set percentage that takes precedence over the animated one.
    private var percentageOverride: Float? = null
    /**
     * An explicitly set value takes priority over the animated one. The animator's value is used
     * only while no override is set.
     */
    private val percentage get() = percentageOverride ?: (percentageAnimator.animatedValue as? Float ?: 0.0f)
    private var segmentCount: Int = 1

    init {
        // The transparent background lets the erased dividers show whatever is behind the view.
        // The software layer gives the CLEAR paint a buffer to erase in.
        setBackgroundColor(Color.TRANSPARENT)
        // Draw in a software layer
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * Animates from the fraction drawn now to the target, capped at 1.
     */
    private fun setPercentageAnimated(percentage: Float) {
        percentageAnimator.apply {
            setFloatValues(this@HorizontalSegmentBar.percentage, percentage.coerceAtMost(1f))
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val yHalf = height / 2f

        canvas.drawLine(0f, yHalf, width.toFloat(), yHalf, trackPaint)

        if (percentage > 0) {
            val save = canvas.save()

            try {
                // Both ends are pulled in by half the stroke width, so the round caps end at 0 and
                // at the fraction of the width. For example, width 300, stroke 12 and fraction 0.5
                // draw from 6 to 144.
                canvas.drawLine(
                    progressPaint.strokeWidth / 2f,
                    canvas.height / 2f,
                    (canvas.width * percentage) - progressPaint.strokeWidth / 2f,
                    canvas.height / 2f,
                    progressPaint,
                )
            } finally {
                canvas.restoreToCount(save)
            }
        }

        // N segments need N - 1 dividers. For example, 4 segments on a width of 300 place dividers
        // at 75, 150 and 225.
        val divider = segmentCount - 1

        if (divider > 0) {
            val dividerWidth = width.toFloat() / segmentCount

            repeat(divider) {
                val dividerX = dividerWidth * (it + 1)
                canvas.drawLine(dividerX, 0f, dividerX, height.toFloat(), segmentPaint)
            }
        }
    }

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int,
    ) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The stroke is as thick as the view is tall, so each line fills the full height.
        progressPaint.strokeWidth = h.toFloat()
        trackPaint.strokeWidth = h.toFloat()
    }

    fun setTrackColor(
        @ColorInt color: Int,
    ) {
        trackPaint.color = color
        invalidate()
    }

    fun setProgressColor(color: Int) {
        progressPaint.color = color
        invalidate()
    }

    /**
     * Stores an override that is used instead of the animated value. The value is not capped here.
     */
    fun setPercentage(percentage: Float) {
        percentageOverride = percentage
        invalidate()
    }

    fun setCurrentSegment(segment: Int) {
        // The range 0..segmentCount is inclusive, so segmentCount itself is accepted and gives a
        // full bar. Any other value throws IllegalStateException. For example, segment 1 of 4
        // animates to 0.25.
        if (segment !in 0..segmentCount) error("$segment is not in range")

        setPercentageAnimated(segment.toFloat() / segmentCount)
    }

    fun setSegmentCount(segments: Int) {
        // Counts below 1 fall back to 1. That draws no dividers and keeps setCurrentSegment from
        // dividing by zero.
        segmentCount = if (segments < 1) 1 else segments

        // Update the UI
        invalidate()
    }
}
