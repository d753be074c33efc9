/*
 * Inflates a currency keypad and turns taps on its ten digit keys, backspace, decimal key and
 * action button into calls on nullable callback properties that the host assigns. The constructor
 * looks up every child view once, so callbacks can be set any time after construction and are read
 * only when a tap happens. A loading indicator shares state with the action button:
 * setActionButtonLoading swaps which of the two is shown, and while the indicator is visible
 * onInterceptTouchEvent takes every touch so no key reacts. The action label comes from the
 * actionText XML attribute.
 */
package com.minolia.douughapp.widget.keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updatePaddingRelative
import com.minolia.douughapp.R
import app.sdk.dp

/**
 * A reusable view for displaying a currency keyboard
 */
class CurrencyKeyboard : ConstraintLayout {
    /**
     * Has no field of its own; reads and writes go straight to the decimal key's enabled state, so
     * it always matches the view.
     */
    var decimalKeyEnabled: Boolean
        get() = decimalKey.isEnabled
        set(value) {
            decimalKey.isEnabled = value
        }

    private val actionButton: TextView
    private val decimalKey: TextView
    private val loadingView: View

    var onDigitClick: ((Int) -> Unit)? = null
    var onBackspaceClick: (() -> Unit)? = null
    var onBackspaceLongClick: (() -> Unit)? = null
    var onActionClick: (() -> Unit)? = null
    var onDecimalClick: (() -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_currency_keyboard, this, true)

        updatePaddingRelative(
            start = dp(R.dimen.padding_default),
            end = dp(R.dimen.padding_default),
            bottom = dp(R.dimen.padding_default)
        )

        arrayOf<TextView>(
            findViewById(R.id.key_0), findViewById(R.id.key_1), findViewById(R.id.key_2),
            findViewById(R.id.key_3), findViewById(R.id.key_4), findViewById(R.id.key_5),
            findViewById(R.id.key_6), findViewById(R.id.key_7), findViewById(R.id.key_8),
            findViewById(R.id.key_9)
        ).forEachIndexed { index, view ->
            view.setOnClickListener {
                // The array order matches the digit on each key, so the index is the digit itself:
                // tapping key_7 calls onDigitClick(7).
                onDigitClick?.invoke(index)
            }
        }

        val backspace = findViewById<View>(R.id.backspace)
        backspace.setOnClickListener {
            onBackspaceClick?.invoke()
        }

        backspace.setOnLongClickListener {
            onBackspaceLongClick?.invoke()
            // Returning true marks the long press as consumed, so releasing it does not also fire
            // the single-tap backspace callback.
            true
        }

        actionButton = findViewById(R.id.action_button)
        actionButton.clipToOutline = true
        actionButton.setOnClickListener {
            onActionClick?.invoke()
        }

        decimalKey = findViewById(R.id.key_decimal)
        decimalKey.setOnClickListener {
            onDecimalClick?.invoke()
        }

        loadingView = findViewById(R.id.loading)

        val a = context.obtainStyledAttributes(attrs, R.styleable.CurrencyKeyboard)
        try {
            // getString returns null when actionText is not set in XML, which leaves the button
            // with no text.
            a.getString(R.styleable.CurrencyKeyboard_actionText)
                .also { actionButton.text = it }
        } finally {
            // Recycling in finally hands the TypedArray back even if reading the attribute throws.
            a.recycle()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // While loading is shown, children never receive touch events, so digits, backspace and
        // the action button all stop responding.
        return if (loadingView.isVisible) true else super.onInterceptTouchEvent(ev)
    }

    fun setActionButtonEnabled(enabled: Boolean) {
        actionButton.isEnabled = enabled
    }

    fun setActionButtonLoading(loading: Boolean) {
        // INVISIBLE keeps each view's layout space, so swapping the spinner and the button does
        // not shift the surrounding keys.
        loadingView.isInvisible = !loading
        actionButton.isInvisible = loading
    }

    fun setDecimalDelimiter(delimiter: Char) {
        decimalKey.text = delimiter.toString()
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
