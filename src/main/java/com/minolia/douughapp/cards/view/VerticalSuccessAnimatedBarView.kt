/*
 * Draws a vertical bar: a full-height track line, with a gradient segment over it that grows down
 * from the top and then shrinks toward the bottom. start() runs expandAnimator, and its end
 * listener starts collapseAnimator. Both animators invalidate the view on every frame, and onDraw
 * reads whichever one is running to size the segment. The stroke widths and the gradient stay at
 * their Paint defaults until onSizeChanged fills them in from the view's size.
 */
package com.minolia.douughapp.cards.view

import android.animation.Animator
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
import androidx.core.content.ContextCompat

class VerticalSuccessAnimatedBarView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet,
) : View(context, attrs) {
  private val trackPaint: Paint
  private val progressPaint: Paint

  /**
   * Runs from 1 to 0. onDraw starts the segment at height*(1-v), so v=0.25 on a 400px view gives a
   * segment from 300 to 400.
   */
  private val collapseAnimator =
    ValueAnimator.ofFloat(1f, 0f).apply {
      duration = 350
      interpolator = DecelerateInterpolator()
      addUpdateListener { this@VerticalSuccessAnimatedBarView.invalidate() }
    }
  /**
   * With v=0.5 on a 400px view, the segment spans 0 to 200. Android also calls onAnimationEnd
   * after a cancel, so cancelling the expand still starts the collapse.
   */
  val expandAnimator =
    ValueAnimator.ofFloat(0f, 1f).apply {
      duration = 350
      interpolator = DecelerateInterpolator()
      addUpdateListener { this@VerticalSuccessAnimatedBarView.invalidate() }
      addListener(
        object : Animator.AnimatorListener {
          override fun onAnimationStart(animation: Animator) = Unit

          override fun onAnimationEnd(animation: Animator) = collapseAnimator.start()

          override fun onAnimationCancel(animation: Animator) = Unit

          override fun onAnimationRepeat(animation: Animator) = Unit
        }
      )
    }

  init {
    val attributes =
      context.obtainStyledAttributes(attrs, R.styleable.VerticalSuccessAnimatedBarView)
    try {
      val defaultColor = ContextCompat.getColor(context, R.color.frost)
      // Falls back to the frost color when the layout does not set barColor.
      val color = attributes.getColor(R.styleable.VerticalSuccessAnimatedBarView_barColor, defaultColor)

      val defaultPaint =
        Paint().apply {
          isAntiAlias = true
          isDither = true
          style = Paint.Style.STROKE
          this.color = color
        }
      // trackPaint is the same object as defaultPaint, while progressPaint is a copy. The shader
      // set later on progressPaint therefore leaves the track a plain color.
      trackPaint = defaultPaint
      progressPaint =
        Paint(trackPaint).apply {
          isAntiAlias = true
          isDither = true
          style = Paint.Style.STROKE
        }
    } finally {
      // The finally block recycles the typed array even when a color lookup throws.
      attributes.recycle()
    }
  }

  /** Runs the bar's expand animation (the collapse follows it). */
  fun start() = expandAnimator.start()

  /**
   * Listeners are added and never removed, so calling this twice runs both callbacks at every
   * expand end.
   */
  fun addExpandEndListener(onExpandEnd: () -> Unit) {
    expandAnimator.addListener(OnExpandEndListener(onExpandEnd))
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    // The track is drawn first and at full height, so the progress line paints over it. When
    // neither animator is running, only the track shows.
    canvas.drawLine(0F, 0F, 0F, height.toFloat(), trackPaint)
    when {
      expandAnimator.isRunning ->
        canvas.drawLine(
          /* startX = */ 0F,
          /* startY = */ 0F,
          /* stopX = */ 0F,
          /* stopY = */ height * expandAnimator.animatedValue as Float,
          /* paint = */ progressPaint
        )
      collapseAnimator.isRunning ->
        canvas.drawLine(
          /* startX = */ 0F,
          /* startY = */ height * (1F - collapseAnimator.animatedValue as Float),
          /* stopX = */ 0F,
          /* stopY = */ height.toFloat(),
          /* paint = */ progressPaint
        )
    }
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    val progressStartColor = ContextCompat.getColor(context, R.color.pacific_gradient_start)
    val progressEndColor = ContextCompat.getColor(context, R.color.pacific_gradient_end)
    // The gradient runs from top to bottom in pixel coordinates tied to the current height, so it
    // is rebuilt on every size change.
    val progressShader =
      LinearGradient(
        width / 2f,
        0f,
        width / 2f,
        height.toFloat(),
        progressStartColor,
        progressEndColor,
        Shader.TileMode.CLAMP
      )
    progressPaint.shader = progressShader
    // invalidate only schedules a redraw, so the stroke widths set on the next lines are already
    // in place when onDraw runs.
    invalidate()
    progressPaint.strokeWidth = w.toFloat()
    trackPaint.strokeWidth = w.toFloat()
  }

  /**
   * Only onAnimationEnd acts; it calls the wrapped lambda.
   */
  internal class OnExpandEndListener(
    private val onExpandEnd: () -> Unit,
  ) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) = onExpandEnd()

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
  }

  companion object {
    const val DEFAULT_STATE = 0
  }
}
