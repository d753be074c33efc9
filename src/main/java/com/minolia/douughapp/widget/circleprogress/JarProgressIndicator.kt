/*
 * Draws a circular progress ring: a thin full-circle track with a thicker arc over it. The arc
 * starts at 12 o'clock, sweeps clockwise by the progress fraction and is coloured by a
 * left-to-right gradient. animateProgress clamps the target to 0..1 and animates from the shown
 * value to it, and onDraw reads the animator on each frame. The shader spans the view's width, so
 * onSizeChanged rebuilds it.
 */
package com.minolia.douughapp.widget.circleprogress

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.minolia.douughapp.R
import app.sdk.dpToPx
import kotlin.math.min

class JarProgressIndicator(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val trackPaint: Paint
    private val progressPaint: Paint
    private val animator: ValueAnimator

    private var lastProgress: Float? = null

    init {
        trackPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = dpToPx(2, context).toFloat()
            color = context.getColor(R.color.frost)
        }

        // Copies the track paint's frost colour and round cap, then widens the stroke. The shader
        // set in onSizeChanged supplies the colour.
        progressPaint = Paint(trackPaint).apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            strokeWidth = dpToPx(4, context).toFloat()
        }

        animator = ValueAnimator.ofFloat(0.0f).apply {
            interpolator = DecelerateInterpolator(3f)
            addUpdateListener { invalidate() }
        }

        val arr = context.obtainStyledAttributes(attrs, R.styleable.JarProgressIndicator)
        try {
            trackPaint.strokeWidth = arr.getDimension(R.styleable.JarProgressIndicator_trackStrokeWidth, trackPaint.strokeWidth)
            progressPaint.strokeWidth = arr.getDimension(R.styleable.JarProgressIndicator_progressStrokeWidth, progressPaint.strokeWidth)
        } finally {
            arr.recycle()
        }
    }

    fun animateProgress(animated: Boolean, progress: Float) {
        val p = progress.coerceIn(0.0f, 1.0f)
        val isSameTarget = (lastProgress != null && (lastProgress ?: 0.0f) == p)
        val isRunning = animator.isRunning
        // Skips only a repeat of the target that is currently animating. Calling with 0.5 twice
        // during one run leaves it alone, but calling again after it ends starts a run from 0.5 to
        // 0.5.
        if (!isSameTarget || !isRunning) {
            lastProgress = p
            // When animated is false, delay and duration are both 0, so the value jumps straight
            // to the target.
            animator.startDelay = if (animated) 100L else 0L
            animator.duration = if (animated) 1000L else 0L
            animator.setFloatValues(animator.animatedValue as Float, p)
            animator.start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val c = min(width, height) / 2.0f
        // The radius is inset by half the thicker arc stroke so the arc fits. A 100px view with an
        // 8px arc stroke gives c = 50 and r = 46.
        val r = c - progressPaint.strokeWidth / 2.0f

        canvas.drawCircle(c, c, r, trackPaint)
        val progress = animator.animatedValue as Float
        if (progress > 0f) {
            canvas.drawArc(c - r, c - r, c + r, c + r, 270f, progress * 360f, false, progressPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        progressPaint.shader = LinearGradient(
            0f, height / 2f,
            width.toFloat(), height / 2f,
            context.getColor(R.color.atlantic_gradient_start),
            context.getColor(R.color.atlantic_gradient_end),
            Shader.TileMode.CLAMP
        )
    }
}
