/*
 * Paints a gradient disc behind its inflated children and, as revealAnimator runs, clears a
 * growing circular hole in it while the icon fades out and the name, amount and border fade in.
 * Each dispatchDraw reads the animator's fraction to size the hole, its start listener launches
 * the child animations, and onSizeChanged rebuilds the gradient shader for the new width.
 */
package com.minolia.douughapp.insights.viewer.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.minolia.douughapp.R
import kotlin.math.max
import app.sdk.BubbleRevealUpdateListener
import app.sdk.spToPx

class InsightSpendingCategoryBubbleView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

  /**
   * Width of the filled ring that remains once the hole is fully open.
   */
  val insetPx: Float

  val fillPaint: Paint = Paint().apply {
    isAntiAlias = true
    isDither = true
    style = Paint.Style.FILL
  }

  /**
   * Copies fillPaint's antialias, dither and fill settings; the CLEAR mode erases pixels under its
   * circle rather than painting over them.
   */
  val clearPaint: Paint = Paint(fillPaint).apply {
    color = Color.TRANSPARENT
    xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
  }

  val revealAnimator: ValueAnimator

  val iconView: ImageView
  val nameView: TextView
  val amountView: TextView
  val borderView: View

  init {
    revealAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
      interpolator = AccelerateInterpolator()
      duration = 350
      addUpdateListener(BubbleRevealUpdateListener(0, this@InsightSpendingCategoryBubbleView))
      // The listener reads iconView and the other children only when the animation starts, after
      // init has assigned them below.
      addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
          iconView.animate()
              .setInterpolator(AccelerateInterpolator())
              .alpha(0f)
              .scaleX(0.7f)
              .scaleY(0.7f)
              .start()
          nameView.animate()
              .setInterpolator(AccelerateInterpolator())
              .alpha(1f)
              .scaleX(1f)
              .scaleY(1f)
              .start()
          amountView.animate()
              .setInterpolator(AccelerateInterpolator())
              .alpha(1f)
              .scaleX(1f)
              .scaleY(1f)
              .start()
          // With the 350 ms duration the border starts fading in after 262 ms, near the end of the
          // reveal.
          borderView.animate()
              .alpha(1f)
              .setStartDelay((animator.duration * 0.75).toLong())
              .start()
        }

        override fun onAnimationEnd(animator: Animator) = Unit

        override fun onAnimationCancel(animator: Animator) = Unit

        override fun onAnimationRepeat(animator: Animator) = Unit
      })
    }

    insetPx = spToPx(4).toFloat()

    setWillNotDraw(false)
    // The software layer lets clearPaint erase this view's own pixels, so the hole comes out
    // transparent.
    setLayerType(View.LAYER_TYPE_SOFTWARE, null)

    LayoutInflater.from(context).inflate(R.layout.view_insight_report_spending_category_bubble, this, true)
    amountView = findViewById(R.id.amount)
    nameView = findViewById(R.id.name)
    iconView = findViewById(R.id.icon)
    borderView = findViewById(R.id.border)

    // Border, amount and name start hidden, the last two at 0.7 scale, so the start listener can
    // fade and grow them to full size.
    borderView.alpha = 0f

    amountView.alpha = 0f
    amountView.scaleX = 0.7f
    amountView.scaleY = 0.7f

    nameView.alpha = 0f
    nameView.scaleX = 0.7f
    nameView.scaleY = 0.7f
  }

  override fun dispatchDraw(canvas: Canvas) {
    val x = width.toFloat()
    val y = height.toFloat()
    val radius = max(x, y) / 2f

    // Filled circle with a cleared hole that grows with the reveal animation.
    val innerRadius = radius - insetPx
    // Example: with radius 100 and insetPx 8, innerRadius is 92; at fraction 0.5 the hole radius
    // is 46, and at 1 only an 8-pixel ring remains.
    val clearRadius = innerRadius * revealAnimator.animatedFraction
    canvas.drawCircle(x / 2f, y / 2f, radius, fillPaint)
    canvas.drawCircle(x / 2f, y / 2f, clearRadius, clearPaint)
    super.dispatchDraw(canvas)
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    // Horizontal gradient across the full width at mid-height, from the start to the end theme
    // colour, rebuilt here so it follows the current width.
    fillPaint.shader = LinearGradient(
        0f, h / 2f,
        w.toFloat(), h / 2f,
        TypedValue()
            .apply {
              context.theme.resolveAttribute(
                  R.attr.insightReportSpendingCategoryGradientStart,
                  this,
                  true
              )
            }
            .data,
        TypedValue()
            .apply {
              context.theme.resolveAttribute(R.attr.insightReportSpendingCategoryGradientEnd, this, true)
            }
            .data,
        Shader.TileMode.CLAMP
    )
  }

  fun setAmount(text: CharSequence) {
    amountView.text = text
  }

  fun setName(text: CharSequence) {
    nameView.text = text
  }

  companion object {
    const val DEFAULT_VALUE = 0
  }
}
