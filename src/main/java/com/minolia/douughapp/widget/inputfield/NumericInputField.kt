/*
 * Wraps an inflated layout of a text display, clear icon, error indicator and error message into
 * one numeric field. Text changes flow through watchers on displayText: one keeps the clear icon
 * in step, and callers add their own through addTextWatcher, addTextChangedCallback or a single
 * replaceable phone number formatter. The hint comes from the hintText attribute, and
 * setErrorMessage switches between the normal and the error look.
 */
package com.minolia.douughapp.widget.inputfield

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.minolia.douughapp.R

import app.sdk.setUpInputDisplay

/**
 * An input field with a hint, a clear icon and an error message.
 */
class NumericInputField @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    /**
     * The initializer does not run this setter; init assigns the value again once clearIcon is
     * bound, and that is when the icon state is first applied.
     */
    var clearIconEnabled: Boolean = true
        set(value) {
            field = value
            updateClearIconVisibility()
        }

    val displayText: TextView
    private val clearIcon: ImageView
    private val errorIndicator: TextInputFieldErrorIndicator
    private val errorMessage: TextView

    init {
        LayoutInflater.from(context).inflate(
            R.layout.view_numeric_input_field,
            /* root = */
            this,
            /* attachToRoot = */
            true
        )

        // These lookups must come first, since the setters called below read these views.
        displayText = findViewById(R.id.display_text)
        clearIcon = findViewById(R.id.clear_icon)
        errorIndicator = findViewById(R.id.error_indicator)
        errorMessage = findViewById(R.id.error_message)

        context.obtainStyledAttributes(attrs, R.styleable.NumericInputField).apply {
            try {
                setHintText(getText(R.styleable.NumericInputField_hintText))
            } finally {
                recycle()
            }
        }

        // Runs the setter now that clearIcon exists, hiding the icon while the text is empty.
        clearIconEnabled = true
        // Starts with no error: indicator invisible, message gone and default text colors.
        setErrorMessage(null)

        clearIcon.setOnClickListener {
            // Emptying the text triggers the watcher below, which then hides the icon.
            displayText.text = ""
        }

        displayText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) = updateClearIconVisibility()
        })

        setUpInputDisplay(displayText)
    }

    fun addTextWatcher(watcher: TextWatcher) {
        displayText.addTextChangedListener(watcher)
    }

    /**
     * Kept only so the next call can remove it; at most one watcher added by that method is
     * attached at a time.
     */
    private var nationalNumberFormat: TextWatcher? = null

    /** Formats the typed number with [formatter], in place of the one set before. */
    fun setNationalPhoneNumberFormat(formatter: TextWatcher) {
        nationalNumberFormat?.let(displayText::removeTextChangedListener)
        nationalNumberFormat = formatter
        displayText.addTextChangedListener(formatter)
    }

    /**
     * Each call adds another watcher; the callback gets the whole text after every change.
     */
    fun addTextChangedCallback(callback: (String?) -> Unit) =
        displayText.addTextChangedListener(TextChangeForwarder(callback))

    /**
     * The icon shows only when it is enabled and the text is non-empty; otherwise it is GONE.
     */
    private fun updateClearIconVisibility() {
        if (!clearIconEnabled) {
            clearIcon.visibility = GONE
        } else {
            when {
                displayText.text.isEmpty() -> {
                    clearIcon.visibility = GONE
                }

                else -> {
                    clearIcon.visibility = VISIBLE
                }
            }
        }
    }

    fun setTypeface(typeface: Typeface) {
        displayText.typeface = typeface
    }

    fun setText(text: CharSequence?) {
        // The same text is not set again, so a screen that mirrors its state into the field stops there.
        if (text?.toString() == displayText.text?.toString()) return
        displayText.text = text
    }

    fun setHintText(hintText: CharSequence?) {
        displayText.hint = hintText
    }

    /**
     * Null and empty messages both clear the error; the labels tf, ef and ei name the display
     * text, message and indicator inside the nested scopes.
     */
    fun setErrorMessage(message: CharSequence?) {
        with(displayText) tf@{
            with(errorMessage) ef@{
                with(errorIndicator) ei@{
                    when {
                        message.isNullOrEmpty() -> {
                            // INVISIBLE keeps the indicator's space in the layout, unlike the
                            // message, which is GONE.
                            this@ei.visibility = INVISIBLE
                            this@ef.visibility = GONE
                            this@tf.setTextColor(
                                ContextCompat.getColorStateList(
                                    this@NumericInputField.context,
                                    R.color.text_input_field_text_color
                                )
                            )
                        }

                        else -> {
                            this@ei.visibility = VISIBLE
                            // The animation replays on every non-empty message, even one equal to
                            // the current one.
                            this@ei.playAnimation()
                            this@ef.visibility = VISIBLE
                            this@ef.text = message
                            this@tf.setTextColor(
                                ContextCompat.getColor(
                                    this@NumericInputField.context,
                                    R.color.primary_red
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    override fun setAutofillHints(vararg autofillHints: String) {
        // Hints go to displayText, the view that holds the text, not to this container.
        ViewCompat.setAutofillHints(displayText, *autofillHints)
    }
}
