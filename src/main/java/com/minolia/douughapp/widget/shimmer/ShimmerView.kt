/*
 * A placeholder view that draws a shimmer animation over a rounded or circular background. The
 * ShimmerDrawable's callback is this view, and verifyDrawable accepts it, so its invalidations
 * redraw the view. onLayout sizes the drawable to the view, dispatchDraw paints it, and the
 * animation runs only while the view is attached to a window.
 */
package com.minolia.douughapp.widget.shimmer

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import com.minolia.douughapp.R
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerDrawable

@SuppressLint("CustomViewStyleable")
class ShimmerView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    val shimmerDrawable = ShimmerDrawable().apply {
        callback = this@ShimmerView
    }

    init {
        setWillNotDraw(false)

        shimmerDrawable.setShimmer(
            Shimmer.AlphaHighlightBuilder()
                .consumeAttributes(context, attrs)
                .setDuration(1200 + 100L)
                .setBaseAlpha(0.5f)
                .build()
        )

        setLayerType(LAYER_TYPE_HARDWARE, Paint())

        // Add a background to this empty view.
        context.obtainStyledAttributes(attrs, R.styleable.ShimmerView).run {
            try {
                // A shimmerType of 1 selects the circle. Any other value, including the missing
                // attribute (default 0), selects the rounded shape.
                val shimmerType = getInt(R.styleable.ShimmerView_shimmerType, 0)
                setBackgroundResource(
                    if (shimmerType == 1) {
                        R.drawable.shimmer_background_circle
                    } else {
                        R.drawable.shimmer_background_rounded
                    },
                )
            } finally {
                // Recycling in finally releases the TypedArray even if setting the background
                // throws.
                recycle()
            }
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // This runs after the background is drawn, so the shimmer is painted on top of it.
        shimmerDrawable.draw(canvas)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The check avoids restarting an animation that is already running when the view is
        // attached again.
        if (!shimmerDrawable.isShimmerStarted()) {
            shimmerDrawable.startShimmer()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        shimmerDrawable.stopShimmer()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val width = width
        val height = height
        shimmerDrawable.setBounds(0, 0, width, height)
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // View ignores invalidations from drawables it does not recognise, so without this check
        // the shimmer would not redraw as it animates.
        return super.verifyDrawable(who) || who === shimmerDrawable
    }
}
