/*
 * A gradient strip that shows pull-to-refresh progress. While dragging, the behaviour sets offset,
 * which is drawn as a centred band that widens with the pull. Once the offset's magnitude reaches
 * triggerDistance, refreshing turns on: a haptic tick fires, onRefresh runs, and an endless
 * shimmer slides the gradient across. Setting refreshing back to false resets the offset and stops
 * the shimmer. Both animators are cancelled on detach.
 */
package com.minolia.douughapp.widget.pulltorefresh

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import com.minolia.douughapp.R
import kotlin.math.abs
import app.sdk.performHapticTick
import app.sdk.spToPx

class PullToRefreshIndicator(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {
    // The distance in pixels that must be scrolled to trigger a refresh.
    private val triggerDistance = spToPx(128).toFloat()

    /**
     * Each frame passes through updateOffset. The behaviour sets the start and end values and
     * pauses this animator during drags.
     */
    val snapBackAnimator =
        ValueAnimator.ofInt(0).apply {
            interpolator = LinearInterpolator()
            duration = 200

            addUpdateListener { updateOffset(it.animatedValue as Int) }
        }

    /**
     * Repeats a 0 to 1 fraction every second until cancelled. It only invalidates, and
     * dispatchDraw reads its fraction while a refresh is running.
     */
    val shimmerAnimator =
        ValueAnimator.ofFloat(0.0f, 1.0f).apply {
            interpolator = LinearInterpolator()
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART

            addUpdateListener { invalidate() }
        }

    private val shimmerPaint =
        Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL_AND_STROKE
        }

    var offset: Int = 0

    /**
     * The setter acts only when the value changes, so assigning true again does not repeat the
     * haptic tick or onRefresh.
     */
    var refreshing: Boolean = false
        set(value) {
            if (field != value) {
                field = value

                when (value) {
                    true -> {
                        performHapticTick()
                        shimmerAnimator.start()

                        // onRefresh is read at this moment, so it must be set before the threshold
                        // is reached.
                        onRefresh?.invoke()
                    }

                    else -> {
                        // The field is already false when this runs, so the reset to 0 cannot
                        // start another refresh.
                        updateOffset(0)
                        shimmerAnimator.cancel()
                    }
                }
            }
        }

    var onRefresh: (() -> Unit)? = null

    init {
        setWillNotDraw(false)
    }

    fun updateOffset(offset: Int) {
        this.offset = offset

        invalidate()

        // Uses the magnitude, since pulling down produces negative offsets. Any offset at or below
        // minus triggerDistance starts a refresh.
        if (!refreshing && abs(this.offset) >= triggerDistance) {
            // Offset has exceeded the trigger distance, start refreshing.
            refreshing = true
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        if (refreshing) {
            val save = canvas.save()

            try {
                // Shifts the gradient right by the shimmer fraction of the width. Because the
                // shader repeats, the whole strip stays filled, so the gradient appears to slide.
                canvas.translate(shimmerAnimator.animatedFraction * canvas.width, 0f)
                canvas.drawPaint(shimmerPaint)
            } finally {
                canvas.restoreToCount(save)
            }
        } else {
            // The band width is the pull fraction of the view width, capped at the full width. For
            // example, half the trigger distance on a 400 px view gives 200 px, clipped from 100
            // to 300.
            val width = (abs(offset) / triggerDistance).coerceIn(0f, 1f) * this.width
            val save = canvas.save()

            try {
                canvas.clipRect((canvas.width - width) / 2f, 0f, (canvas.width + width) / 2f, canvas.height.toFloat())
                canvas.drawPaint(shimmerPaint)
            } finally {
                canvas.restoreToCount(save)
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Cancels both animators so their listeners stop updating a detached view.
        snapBackAnimator.cancel()
        shimmerAnimator.cancel()

        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int,
    ) {
        super.onSizeChanged(w, h, oldw, oldh)

        val gradientStart = ContextCompat.getColor(context, R.color.pacific_gradient_start)
        val gradientEnd = ContextCompat.getColor(context, R.color.pacific_gradient_end)

        // The gradient spans exactly the view width and repeats beyond it, which the shimmer
        // translation relies on. It is rebuilt on every size change.
        shimmerPaint.shader =
            LinearGradient(
                0f,
                h / 2f,
                w.toFloat(),
                h / 2f,
                gradientStart,
                gradientEnd,
                Shader.TileMode.REPEAT,
            )
    }
}
