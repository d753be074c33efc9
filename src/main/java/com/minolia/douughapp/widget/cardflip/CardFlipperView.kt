/*
 * Flips between two stacked children like a turned card: the shown child rotates from 0 to 90
 * degrees about its vertical axis while shrinking to the flip scale, and is then hidden. Only then
 * does the other child rotate from -90 to 0 degrees while growing back to full size.
 * onFinishInflate takes the first child as the front and the second as the back, so showBack and
 * showFront need inflation to have finished. Each half takes 500 ms.
 */
package com.minolia.douughapp.widget.cardflip

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import com.minolia.douughapp.R

class CardFlipperView(
        context: Context,
        attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val scale: Float

    init {
        // Lets children draw past the frame while they are turned or scaled.
        clipChildren = false
        clipToPadding = false
        context.obtainStyledAttributes(attrs, R.styleable.CardFlipperView).apply {
            try {
                // Read from the flipScale attribute, default 0.5: a card is then half its width
                // and height at the edge-on midpoint of a flip.
                scale = getFloat(R.styleable.CardFlipperView_flipScale, 0.5f)
            } finally {
                recycle()
            }
        }
    }

    internal lateinit var frontChild: View
    internal lateinit var backChild: View

    private fun flip(
            out: View,
            `in`: View
    ) {
        val inAnim = ObjectAnimator.ofPropertyValuesHolder(
                `in`,
                PropertyValuesHolder.ofFloat(View.ROTATION_Y, -90f, 0f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, scale, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, scale, 1f)
        ).apply {
            duration = 500
            interpolator = DecelerateInterpolator()
        }

        val out = ObjectAnimator.ofPropertyValuesHolder(
                out,
                PropertyValuesHolder.ofFloat(View.ROTATION_Y, 0f, 90f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, scale),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, scale)
        ).apply {
            duration = 500
            interpolator = AccelerateInterpolator()
            addListener(object : Animator.AnimatorListener {

                override fun onAnimationStart(animator: Animator) {}

                // The incoming animation starts only here, so the two children never turn at the
                // same time.
                override fun onAnimationEnd(animator: Animator) {
                    out.visibility = View.GONE
                    inAnim.start()
                    `in`.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationRepeat(animator: Animator) {}
            })
        }
        out.start()
    }

    fun showBack() {
        val outgoing = frontChild
        val incoming = backChild
        if (incoming.visibility != View.VISIBLE) {
            flip(outgoing, incoming)
        }
    }

    fun showFront() {
        val outgoing = backChild
        val incoming = frontChild
        if (incoming.visibility != View.VISIBLE) {
            flip(outgoing, incoming)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        check(childCount == 2) { "Must include exactly 2 children" }
        frontChild = getChildAt(0)
        // Puts the back child in the start pose of the incoming animation, edge-on at -90 degrees
        // and scaled down, and hides it.
        backChild = getChildAt(1).apply {
            rotationY = -90f
            visibility = View.GONE
            scaleX = scale
            scaleY = scale
        }
    }
}
