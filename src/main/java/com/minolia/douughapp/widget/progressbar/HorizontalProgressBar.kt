/*
 * Draws a horizontal bar as two round-capped lines: a full-width track and a fill whose length
 * follows an animated fraction from 0 to 1. setPercentage animates from the fraction now shown to
 * the new target. Every animation frame recomputes both colours, because with warnWhenLow they
 * change to warning colours at or below 0.2, and the track changes again at 0. Colours set by XML
 * attributes or by the setters take priority over the computed ones. Both stroke widths equal the
 * view height and are only set in onSizeChanged.
 */
package com.minolia.douughapp.widget.progressbar

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.minolia.douughapp.R

class HorizontalProgressBar(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {
    private val trackPaint: Paint =
        Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }

    /**
     * Copies trackPaint's settings and then sets the same flags again. Colour and stroke width are
     * assigned to each paint separately later.
     */
    private val progressPaint: Paint =
        Paint(trackPaint).apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }

    /**
     * The animated value is the fraction that gets drawn. Each frame recolours both paints, since
     * the warning thresholds depend on the fraction, and then requests a redraw.
     */
    private val progressAnimator =
        ValueAnimator
            .ofFloat(0.0f, 1.0f)
            .apply {
                addUpdateListener {
                    updateTrackColor()
                    updateProgressColor()
                    this@HorizontalProgressBar.invalidate()
                }
            }

    /**
     * A non-null fill override wins over the computed fill colour. It also switches the track to
     * divider2, unless a track override is set.
     */
    private var fillColorOverride: Int? = null
    private var trackColorOverride: Int? = null
    /**
     * Reads the animator's current value and falls back to 0f when that value is not a Float.
     */
    private val percentage get() = progressAnimator.animatedValue as? Float ?: 0f
    private val defaultTrackColor: Int
    private val warnWhenLow: Boolean

    init {
        // Every attribute must be read before recycle runs in finally. The fill and track
        // overrides are only assigned when their attribute is present, so a missing attribute
        // leaves them null rather than white.
        val a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalProgressBar)
        try {
            warnWhenLow = a.getBoolean(R.styleable.HorizontalProgressBar_warnWhenLow, true)

            if (a.hasValue(R.styleable.HorizontalProgressBar_fillColor)) {
                fillColorOverride = a.getColor(R.styleable.HorizontalProgressBar_fillColor, Color.WHITE)
            }

            // When animation is off, a duration of 0 makes setPercentage jump straight to the
            // target value.
            if (a.getBoolean(R.styleable.HorizontalProgressBar_animated, false)) {
                val duration = a.getInt(R.styleable.HorizontalProgressBar_animationDuration, 200)
                progressAnimator.duration = duration.toLong()
            } else {
                progressAnimator.duration = 0L
            }

            if (a.hasValue(R.styleable.HorizontalProgressBar_trackColor)) {
                trackColorOverride = a.getColor(R.styleable.HorizontalProgressBar_trackColor, Color.WHITE)
            }

            defaultTrackColor = a.getColor(R.styleable.HorizontalProgressBar_defaultTrackColor, ContextCompat.getColor(context, R.color.smoke))
        } finally {
            a.recycle()
        }

        // Colours both paints once, so they are set before any percentage is applied.
        updateTrackColor()
        updateProgressColor()
    }

    /**
     * Fill colour priority is the override, then yellow when warnWhenLow is set and the fraction
     * is at most 0.2, then candy. For example, 0.15 gives yellow and 0.25 gives candy.
     */
    fun updateProgressColor() {
        val color =
            fillColorOverride ?: if (warnWhenLow && percentage <= 0.2f) {
                ContextCompat.getColor(context, R.color.yellow)
            } else {
                ContextCompat.getColor(context, R.color.candy)
            }

        progressPaint.color = color
        invalidate()
    }

    /**
     * Track colour priority is the track override, then divider2 when a fill override exists, then
     * (with warnWhenLow) primary_red_10 at 0 or below and yellow_20 up to 0.2, then
     * defaultTrackColor. For example, a fraction of 0.1 with no overrides gives yellow_20.
     */
    fun updateTrackColor() {
        val color =
            trackColorOverride ?: if (fillColorOverride != null) {
                ContextCompat.getColor(context, R.color.divider2)
            } else if (warnWhenLow && percentage <= 0.0f) {
                ContextCompat.getColor(context, R.color.primary_red_10)
            } else if (warnWhenLow && percentage <= 0.2f) {
                ContextCompat.getColor(context, R.color.yellow_20)
            } else {
                defaultTrackColor
            }

        trackPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val yPosition = height / 2f

        super.onDraw(canvas)

        canvas.apply {
            // Both ends are inset by half the stroke width, because round caps extend that far
            // past each end and would otherwise be cut off at the view edges.
            drawLine(trackPaint.strokeWidth / 2f, yPosition, this@HorizontalProgressBar.width - (trackPaint.strokeWidth / 2f), yPosition, trackPaint)

            // Only draw the progress bar if it has any progress at all
            if (percentage > 0) {
                val startX = progressPaint.strokeWidth / 2f
                // The fill covers the usable width scaled by the fraction. For example, with width
                // 200, stroke 10 and fraction 0.5, the line runs from 5 to 5 + 190 * 0.5 = 100.
                val endX =
                    progressPaint.strokeWidth / 2f +
                        (this@HorizontalProgressBar.width - progressPaint.strokeWidth) * percentage

                drawLine(startX, yPosition, endX, yPosition, progressPaint)
            }
        }
    }

    override fun onSizeChanged(
        width: Int,
        height: Int,
        oldWidth: Int,
        oldHeight: Int,
    ) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)

        // We don't have a height until now, so set the stroke width now for the height to match it
        progressPaint.strokeWidth = height.toFloat()
        trackPaint.strokeWidth = height.toFloat()

        // Update colors when we get bounds
        updateProgressColor()
    }

    /**
     * Stores a track override that is used for every later fraction, in place of the warning
     * colours.
     */
    fun setTrackColor(
        @ColorInt color: Int,
    ) {
        trackColorOverride = color
        updateTrackColor()
    }

    /**
     * Resolves the colour resource and stores it through setTrackColor.
     */
    fun setTrackColorResource(
        @ColorRes color: Int,
    ) {
        setTrackColor(this.context.getColor(color))
    }

    /**
     * Passing null removes the fill override, so the warning colours for the fill apply again.
     */
    fun setFillColor(
        @ColorInt color: Int?,
    ) {
        fillColorOverride = color
        updateProgressColor()
    }

    fun setFillColorResource(
        @ColorRes color: Int,
    ) {
        setFillColor(this.context.getColor(color))
    }

    /**
     * Animates from the fraction currently shown, so a call made mid-animation continues from
     * where the bar is. Targets above 1 are capped, so 1.4 animates to 1.0.
     */
    fun setPercentage(percentage: Float) {
        progressAnimator.apply {
            setFloatValues(this@HorizontalProgressBar.percentage, percentage.coerceAtMost(1.0f))
            start()
        }
    }
}
