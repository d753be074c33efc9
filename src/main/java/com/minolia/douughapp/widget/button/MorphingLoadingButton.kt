/*
 * Text button that, when loading starts, springs its width down to the label's height and
 * cross-fades the label into an inline loading indicator. When loading ends, it springs back to
 * its remembered full width. updateLoadingState picks the widths, and animateMorph keeps a single
 * width spring running. MorphUpdateListener turns each spring value into label, indicator and
 * background progress, while startLoadingAnimation chains a reveal after the morph.
 */
package com.minolia.douughapp.widget.button

import android.animation.AnimatorInflater
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.TextView
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.loading.InlineLoadingIndicator
import app.sdk.ButtonWidthProperty
import app.sdk.RoundedOutlineProvider
import app.sdk.ButtonDrawable

class MorphingLoadingButton(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    val backgroundDrawable: ButtonDrawable
    val label: TextView
    val loadingIndicator: InlineLoadingIndicator

    private var loading: Boolean = false
    /**
     * The spring currently driving the width, cancelled before a new one starts.
     */
    private var currentAnimator: SpringAnimation? = null
    /**
     * Full width captured on the first switch to loading and never cleared, so later loads reuse
     * that first width.
     */
    private var cachedWidth: Int? = null

    init {
        LayoutInflater
            .from(context)
            .inflate(R.layout.view_morphing_loading_button, this, true)

        backgroundDrawable = ButtonDrawable(context, ButtonDrawable.Style.FILLED)
        background = backgroundDrawable.create()

        label = findViewById(R.id.button_text)
        loadingIndicator = findViewById(R.id.loading_indicator)
        loadingIndicator.alpha = 0f

        context.obtainStyledAttributes(attrs, R.styleable.MorphingLoadingButton).apply {
            try {
                label.text = getText(R.styleable.MorphingLoadingButton_text)
                isEnabled = getBoolean(R.styleable.MorphingLoadingButton_enabled, isEnabled)
            } finally {
                recycle()
            }
        }

        stateListAnimator = AnimatorInflater
            .loadStateListAnimator(context, R.animator.filled_button_animator)

        // Only the frame runs state animations; the label gets none of its own.
        label.stateListAnimator = null
    }

    fun animateMorph(
        startWidth: Float,
        endWidth: Float,
    ): SpringAnimation {
        // Stops a running spring so two animations never compete for the width, for example when
        // loading is toggled mid-morph.
        currentAnimator?.cancel()
        // The spring starts from the property's current value; startWidth and endWidth only feed
        // the listener's progress.
        return SpringAnimation(this, ButtonWidthProperty(), endWidth).apply {
            spring.stiffness = SpringForce.STIFFNESS_LOW
            spring.dampingRatio = SpringForce.DAMPING_RATIO_NO_BOUNCY
            addUpdateListener(MorphUpdateListener(startWidth, endWidth))
            start()
            currentAnimator = this
        }
    }

    fun updateLoadingState(loading: Boolean): SpringAnimation? {
        this.loading = loading
        this.isActivated = loading
        return if (loading) {
            if (cachedWidth == null) {
                cachedWidth = width
            }

            with(label) {
                val initialWidth = this.width.toFloat()
                val initialHeight = this.height.toFloat()

                // Pins the label's height to its current size before the width shrinks.
                val params = checkNotNull(layoutParams)
                params.height = initialHeight.toInt()
                layoutParams = params

                // Example: a 300 by 48 label gives a morph from 300 to 48, leaving a circle.
                animateMorph(
                    startWidth = initialWidth,
                    endWidth = initialHeight,
                )
            }

        } else {
            // With no cached width (loading never started), nothing animates and null is returned;
            // otherwise, for example, 48 grows back to 300.
            cachedWidth?.let { cachedWidth ->
                animateMorph(
                    startWidth = width.toFloat(),
                    endWidth = cachedWidth.toFloat(),
                )
            }
        }
    }

    // Morphs into the loading shape first, then reveals the indicator.
    fun startLoadingAnimation() {

        // If already loading, no new morph starts and the indicator is revealed immediately.
        if (loading) {
            revealLoadingIndicator()
        } else {
            val morphingAnimation = updateLoadingState(loading = true)
            if (morphingAnimation == null) {
                revealLoadingIndicator()
            } else {
                // The indicator is revealed when the morph spring ends, unless the spring was
                // cancelled.
                morphingAnimation.addEndListener(
                    MorphEndListener(
                        morphingAnimation,
                        this
                    )
                )
            }
        }
    }

    fun revealLoadingIndicator() {
        with(loadingIndicator) {
            // Lifts any frame cap and sets normal speed with a single play, then fades the
            // indicator in over 400 ms.
            setMaxFrame(Int.MAX_VALUE)
            speed = 1.0f
            repeatCount = 0
        }

        ValueAnimator.ofFloat(0f, 1f)
            .apply {
                duration = 400
                addUpdateListener { loadingIndicator.alpha = it.animatedValue as Float }
            }
            .start()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (h != oldh) {
            clipToOutline = true
            outlineProvider = RoundedOutlineProvider(true, h / 2f)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return when (loading) {
            true -> false
            false -> super.onTouchEvent(event)
        }
    }

    /**
     * Unlike startLoadingAnimation, this chains no indicator reveal.
     */
    fun setLoading(loading: Boolean) {
        updateLoadingState(loading)
    }

    fun setText(text: CharSequence) {
        label.text = text
    }

    /**
     * Maps the spring's width value to a progress of 0 at the wider width and 1 at the narrower
     * one, whichever direction the morph runs.
     */
    inner class MorphUpdateListener(
        val startWidth: Float,
        val endWidth: Float
    ) : DynamicAnimation.OnAnimationUpdateListener {

        val growing = endWidth > startWidth

        override fun onAnimationUpdate(animation: DynamicAnimation<*>, value: Float, velocity: Float) {
            val from = if (growing) endWidth else startWidth
            val to = if (growing) startWidth else endWidth
            // Example: 300 to 48 at value 174 gives (174 - 300) / (48 - 300) = 0.5, so label and
            // indicator are both half visible. Clamping keeps the alphas within 0..1.
            val progress = ((value - from) / (to - from)).coerceIn(0f, 1f)
            label.alpha = 1f - progress
            loadingIndicator.alpha = progress

            with(backgroundDrawable) {
                // The drawable's progress follows the same value, and invalidating makes it
                // redraw.
                this.progress = progress
                invalidateSelf()
            }
        }
    }
}
