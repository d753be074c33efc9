/*
 * Image button with a filled rounded background that fades its image out while loading and ignores
 * touches meanwhile. setLoading retargets a spring on the image's alpha, whose updates go to a
 * LoadingButtonSpringListener given this button. The pill outline is rebuilt whenever the height
 * changes.
 */
package com.minolia.douughapp.widget.button

import android.animation.AnimatorInflater
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.minolia.douughapp.R
import app.sdk.LoadingButtonSpringListener
import app.sdk.RoundedOutlineProvider
import app.sdk.ButtonDrawable

class LoadingImageButton(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    val backgroundDrawable: ButtonDrawable
    val imageView: ImageView
    val loadingIndicator: View

    var loading: Boolean = false
        private set

    val loadingAnimator: SpringAnimation

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_loading_image_button, this, true)

        // Lets children draw past the padding and this view's bounds.
        clipToPadding = false
        clipChildren = false

        backgroundDrawable = ButtonDrawable(context, ButtonDrawable.Style.FILLED)
        background = backgroundDrawable.create()

        imageView = findViewById(R.id.button_image)
        loadingIndicator = findViewById(R.id.loading_indicator)

        context.obtainStyledAttributes(attrs, R.styleable.LoadingImageButton).apply {
            try {
                imageView.setImageDrawable(getDrawable(R.styleable.LoadingImageButton_src))
                // imageView must be assigned before this line because the overridden setEnabled
                // writes to it. Without the attribute, the current state is kept.
                isEnabled = getBoolean(R.styleable.LoadingImageButton_enabled, isEnabled)
            } finally {
                // Recycled in finally so the typed array is returned even if reading throws.
                recycle()
            }
        }

        stateListAnimator = AnimatorInflater
            .loadStateListAnimator(context, R.animator.button_animator_no_elevation)

        loadingIndicator.alpha = 0f

        // Created but not started here; setLoading gives it each target.
        loadingAnimator = SpringAnimation(imageView, DynamicAnimation.ALPHA, 0f).apply {
            spring.stiffness = SpringForce.STIFFNESS_LOW
            spring.dampingRatio = SpringForce.DAMPING_RATIO_NO_BOUNCY
            addUpdateListener(LoadingButtonSpringListener(this@LoadingImageButton))
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only a height change rebuilds the outline: for h = 48 the corner radius is 24, giving
        // fully round ends.
        if (h != oldh) {
            clipToOutline = true
            outlineProvider = RoundedOutlineProvider(true, h / 2f)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // While loading, events are reported as not handled and no click is processed.
        return when (loading) {
            true -> false
            false -> super.onTouchEvent(event)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Keeps the image's enabled state in step with the button.
        imageView.isEnabled = enabled
    }

    fun setImageDrawable(drawable: Drawable?) = imageView.setImageDrawable(drawable)

    fun setLoading(loading: Boolean) {
        // Repeated calls with the same value do nothing, so the spring is not retargeted
        // needlessly.
        if (this.loading == loading) {
            return
        }
        this.loading = loading

        with(loadingAnimator) {
            if (loading) {
                // Loading fades the image to alpha 0; leaving it springs back to 1 from wherever
                // the alpha currently is.
                animateToFinalPosition(0f)
            } else {
                animateToFinalPosition(1f)
            }
        }
    }
}
