/*
 * Image button without a background that fades its image out while loading and ignores touches
 * meanwhile. One ValueAnimator is reused for both directions, and its updates go to an
 * AlphaAnimationListener given this button.
 */
package com.minolia.douughapp.widget.button

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.minolia.douughapp.R
import app.sdk.AlphaAnimationListener

class NakedLoadingImageButton(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    val imageView: ImageView
    val loadingIndicator: View

    val fadeAnimator: ValueAnimator
    var loading: Boolean = false
        private set

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_naked_loading_image_button, this, true)

        clipToPadding = false
        clipChildren = false

        imageView = findViewById(R.id.button_image)
        loadingIndicator = findViewById(R.id.loading_indicator)

        context.obtainStyledAttributes(attrs, R.styleable.NakedLoadingImageButton).apply {
            try {
                imageView.setImageDrawable(getDrawable(R.styleable.NakedLoadingImageButton_src))
                isEnabled = getBoolean(R.styleable.NakedLoadingImageButton_enabled, isEnabled)
            } finally {
                // Recycled in finally so the typed array is returned even when reading throws.
                recycle()
            }
        }

        loadingIndicator.alpha = 0f

        // Created without values; setLoading sets them before each start.
        fadeAnimator = ValueAnimator.ofFloat()
        fadeAnimator.addUpdateListener(AlphaAnimationListener(this@NakedLoadingImageButton))

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // While loading, events are reported as not handled and no click is processed.
        return when (loading) {
            true -> false
            false -> super.onTouchEvent(event)
        }
    }

    fun setImageDrawable(drawable: Drawable?) = imageView.setImageDrawable(drawable)

    fun setLoading(loading: Boolean) {
        // Setting the same value twice does nothing, so a running fade is not restarted.
        if (this.loading == loading) {
            return
        }
        this.loading = loading

        with(fadeAnimator) {
            if (loading) {
                // Starting from the current alpha lets a reversed fade continue smoothly: turning
                // loading off at alpha 0.4 animates from 0.4 to 1.
                setFloatValues(imageView.alpha, 0f)
            } else {
                setFloatValues(imageView.alpha, 1f)
            }
            start()
        }
    }
}
