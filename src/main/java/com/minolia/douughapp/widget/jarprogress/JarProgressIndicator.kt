/*
 * A circular progress ring that draws a full track circle and, over it, a gradient arc starting at
 * 12 o'clock and sweeping clockwise by the progress fraction. setProgress clamps the target to
 * 0..1 and retargets a ValueAnimator from its current animated value. Each animator update
 * invalidates the view, and onDraw reads the animated value rather than the stored target. Stroke
 * widths default to 2 dp and 4 dp and can be overridden by XML attributes. The gradient shader is
 * rebuilt on every size change.
 */
package com.minolia.douughapp.widget.jarprogress

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import com.minolia.douughapp.R
import kotlin.math.min
import app.sdk.dpToPx

class JarProgressIndicator(
  context: Context,
  attrs: AttributeSet?,
) : View(context, attrs) {

  private var progress: Float? = null
  private val trackPaint: Paint
  private val progressPaint: Paint
  private val animator: ValueAnimator

  init {
    trackPaint = Paint().apply {
      isAntiAlias = true
      isDither = true
      style = Paint.Style.STROKE
      strokeCap = Paint.Cap.ROUND
      strokeWidth = context.dpToPx(2).toFloat()

      color = ContextCompat.getColor(context, R.color.frost)
    }

    // Copies the track's round cap and color, then uses a thicker stroke; its gradient shader is
    // assigned in onSizeChanged.
    progressPaint = Paint(trackPaint).apply {
      isAntiAlias = true
      isDither = true
      style = Paint.Style.STROKE
      strokeWidth = context.dpToPx(4).toFloat()
    }

    animator = ValueAnimator.ofFloat(0f)
    animator.interpolator = DecelerateInterpolator(3f)
    animator.addUpdateListener {

      invalidate()
    }

    val attributes = context.obtainStyledAttributes(
      attrs,
      R.styleable.JarProgressIndicator
    )

    try {
      trackPaint.strokeWidth =
        attributes.getDimension(
          R.styleable.JarProgressIndicator_trackStrokeWidth,
          trackPaint.strokeWidth
        )

      progressPaint.strokeWidth =
        attributes.getDimension(
          R.styleable.JarProgressIndicator_progressStrokeWidth,
          progressPaint.strokeWidth
        )
    }
    finally {
      // The TypedArray is recycled even if reading a dimension throws.
      attributes.recycle()
    }
  }

  fun setProgress(value: Float, animated: Boolean) {

    val newValue = value.coerceIn(0f, 1f)

    // A restart is skipped only while an animation to the same target is still running. Otherwise
    // the animation continues from the current animated value, so 0.4 mid-flight toward 0.8 then
    // set to 0.5 animates from 0.4 to 0.5.
    if (progress == newValue && animator.isRunning) {

      return
    }

    progress = newValue

    animator.startDelay = if (animated) 100L else 0L
    // A zero delay and duration make a non-animated call jump straight to the target.
    animator.duration = if (animated) 1000L else 0L

    animator.setFloatValues(animator.animatedValue as Float, newValue)
    animator.start()
  }

  override fun onDraw(canvas: Canvas) {

    super.onDraw(canvas)

    // The ring is centred at (halfWidth, halfWidth) using the smaller side; a 100×80 view with a 4
    // px progress stroke gives halfWidth 40, radius 38 and arc bounds 2 to 78.
    val halfWidth = min(width, height) / 2f

    val circleRadius = halfWidth - (progressPaint.strokeWidth / 2f)
    val lowerCoordinate = halfWidth - circleRadius
    val upperCoordinate = halfWidth + circleRadius

    canvas.drawCircle(
      halfWidth,
      halfWidth,
      circleRadius,
      trackPaint
    )

    val currentProgress = animator.animatedValue as Float

    if (currentProgress > 0f) {

      // 270° is the top of the circle; a progress of 0.25 sweeps 90° clockwise to 3 o'clock.
      canvas.drawArc(
        lowerCoordinate,
        lowerCoordinate,
        upperCoordinate,
        upperCoordinate,
        270f,
        360f * currentProgress,
        false,
        progressPaint
      )
    }
  }

  override fun onSizeChanged(
    w: Int,
    h: Int,
    oldWidth: Int,
    oldHeight: Int,
  ) {

    super.onSizeChanged(
      w,
      h,
      oldWidth,
      oldHeight
    )

    // The gradient runs horizontally across the full view width, not just the ring's square.
    progressPaint.shader = LinearGradient(
      0f,
      (height / 2f),
      width.toFloat(),
      (height / 2f),
      ContextCompat.getColor(context, R.color.atlantic_gradient_start),
      ContextCompat.getColor(context, R.color.atlantic_gradient_end),
      Shader.TileMode.CLAMP
    )
  }
}
