/*
 * Inflates a numeric keypad, routes taps on ten digit keys and a backspace key to nullable
 * callbacks, and shows one of two action-button styles chosen from the actionButtonType XML
 * attribute. That integer is read once and drives a when in the constructor,
 * onInterceptTouchEvent, setActionButtonDrawable and setActionButtonLoading: 0 selects the
 * gradient button, 1 the image button, and any other value hides both. Both buttons forward clicks
 * to the same onActionClick. disableKeys and enableKeys look the keys up again by id and change
 * enabled state, opacity and colour together. While the selected button reports loading, every
 * touch on the keypad is intercepted.
 */
package com.minolia.douughapp.widget.keyboard

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.LoadingImageButton
import com.minolia.douughapp.widget.button.NakedLoadingImageButton
import app.sdk.dp

class NumericKeyboard : ConstraintLayout {
    private val gradientActionButton: LoadingImageButton
    private val imageActionButton: NakedLoadingImageButton
    /**
     * Fixed at construction; defaults to DEFAULT_VALUE (0), the gradient button, when the
     * attribute is absent.
     */
    private val actionButtonType: Int

    /**
     * Typed to return Any? so lambdas ending in any expression can be assigned; the returned value
     * is ignored.
     */
    var onDigitClick: ((Int) -> Any?)? = null
    var onBackspaceClick: (() -> Any?)? = null
    var onBackspaceLongClick: (() -> Any?)? = null
    var onActionClick: (() -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_numeric_keyboard, this, true)

        // Together with the next line, lets children draw beyond their own bounds and into this
        // view's padding instead of being cut at the edges.
        clipChildren = false
        clipToPadding = false

        updatePadding(bottom = dp(R.dimen.padding_default))

        arrayOf<TextView>(
            findViewById(R.id.key_0), findViewById(R.id.key_1), findViewById(R.id.key_2),
            findViewById(R.id.key_3), findViewById(R.id.key_4), findViewById(R.id.key_5),
            findViewById(R.id.key_6), findViewById(R.id.key_7), findViewById(R.id.key_8),
            findViewById(R.id.key_9)
        ).forEachIndexed { index, view ->
            view.setOnClickListener {
                onDigitClick?.invoke(index)
            }
        }

        val backspace = findViewById<View>(R.id.backspace)
        backspace.setOnClickListener {
            onBackspaceClick?.invoke()
        }

        backspace.setOnLongClickListener {
            onBackspaceLongClick?.invoke()
            true
        }

        gradientActionButton = findViewById(R.id.gradient_action_button)
        gradientActionButton.setOnClickListener {
            onActionClick?.invoke()
        }

        imageActionButton = findViewById(R.id.image_action_button)
        imageActionButton.setOnClickListener {
            onActionClick?.invoke()
        }

        val a = context.obtainStyledAttributes(attrs, R.styleable.NumericKeyboard)
        // Declared outside the try so the drawable is still usable after the TypedArray is
        // recycled; it stays null when the attribute is missing.
        var defaultDrawable: Drawable? = null
        try {
            // action button type
            actionButtonType = a.getInt(
                R.styleable.NumericKeyboard_actionButtonType,
                DEFAULT_VALUE
            )
            // action button drawable
            defaultDrawable = a.getDrawable(R.styleable.NumericKeyboard_actionButtonDrawable)
        } finally {
            a.recycle()
        }

        // Only one button is ever visible. Example: a type of 2 hides both, and later drawable and
        // loading calls then fall through their when without effect.
        when (actionButtonType) {
            0 -> {
                gradientActionButton.visibility = View.VISIBLE
                imageActionButton.visibility = View.GONE
            }
            1 -> {
                gradientActionButton.visibility = View.GONE
                imageActionButton.visibility = View.VISIBLE
            }
            else -> {
                gradientActionButton.visibility = View.GONE
                imageActionButton.visibility = View.GONE
            }
        }

        // Runs after actionButtonType is set, so the drawable goes to the button that is actually
        // shown.
        defaultDrawable?.also(::setActionButtonDrawable)
    }

    fun disableKeys() {
        // disable the digit keys and fade them
        arrayOf<TextView>(
            findViewById(R.id.key_0), findViewById(R.id.key_1), findViewById(R.id.key_2),
            findViewById(R.id.key_3), findViewById(R.id.key_4), findViewById(R.id.key_5),
            findViewById(R.id.key_6), findViewById(R.id.key_7), findViewById(R.id.key_8),
            findViewById(R.id.key_9)
        ).forEach { view ->
            view.isEnabled = false
            // The fade and textColor3 make the keys look disabled; enableKeys undoes this with
            // alpha 1 and textColor1, replacing whatever text colour the layout gave the keys.
            view.alpha = 0.7f
            view.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.textColor3
                )
            )
        }

        // disable backspace key
        findViewById<ImageView>(R.id.backspace)?.run {
            // The backspace is read as an ImageView here so setColorFilter can tint its image to
            // the same colour as the digit text.
            isEnabled = false
            alpha = 0.7f
            setColorFilter(
                ContextCompat.getColor(
                    this@NumericKeyboard.context,
                    R.color.textColor3
                )
            )
        }
    }

    fun enableKeys(){
        // enable the digit keys and restore their opacity
        arrayOf<TextView>(
            findViewById(R.id.key_0), findViewById(R.id.key_1), findViewById(R.id.key_2),
            findViewById(R.id.key_3), findViewById(R.id.key_4), findViewById(R.id.key_5),
            findViewById(R.id.key_6), findViewById(R.id.key_7), findViewById(R.id.key_8),
            findViewById(R.id.key_9)
        ).forEach { view ->
            view.isEnabled = true
            view.alpha = 1f
            view.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.textColor1
                )
            )
        }

        // enable backspace key
        findViewById<ImageView>(R.id.backspace)?.run {
            isEnabled = true
            alpha = 1f
            setColorFilter(
                ContextCompat.getColor(
                    this@NumericKeyboard.context,
                    R.color.textColor1
                )
            )
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Only the loading flag of the button picked by actionButtonType counts; the hidden
        // button's state is ignored.
        val consumed = when (actionButtonType) {
            0 -> gradientActionButton.loading
            1 -> imageActionButton.loading
            else -> false
        }

        return if (consumed) true else super.onInterceptTouchEvent(ev)
    }

    fun setActionButtonDrawable(drawable: Drawable) {
        when (actionButtonType) {
            // Any type other than 0 or 1 matches no branch, so the drawable is dropped.
            0 -> gradientActionButton.setImageDrawable(drawable)
            1 -> imageActionButton.setImageDrawable(drawable)
        }
    }

    fun setActionButtonEnabled(enabled: Boolean) {
        // Both buttons are updated whatever the type, so the hidden one keeps the same enabled
        // state as the visible one.
        gradientActionButton.isEnabled = enabled
        imageActionButton.isEnabled = enabled
    }

    fun setActionButtonLoading(loading: Boolean) {
        when (actionButtonType) {
            // Loading is delegated to the selected button, whose loading flag
            // onInterceptTouchEvent reads to block touches.
            0 -> gradientActionButton.setLoading(loading)
            1 -> imageActionButton.setLoading(loading)
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
