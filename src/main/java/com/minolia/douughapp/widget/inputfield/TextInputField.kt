package com.minolia.douughapp.widget.inputfield

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.sdk.hideKeyboard
import app.sdk.showKeyboard
import com.minolia.douughapp.R

/** A text input with a hint, an optional link beside it (the password show/hide toggle) and an error message. */
class TextInputField @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val editTextView: EditText
    private val link: TextView
    private val errorIndicator: TextInputFieldErrorIndicator
    private val errorMessage: TextView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_text_input_field, this, true)
        editTextView = findViewById(R.id.edit_text)
        link = findViewById(R.id.link)
        errorIndicator = findViewById(R.id.error_indicator)
        errorMessage = findViewById(R.id.error_message)
        context.obtainStyledAttributes(attrs, R.styleable.TextInputField).apply {
            try {
                editTextView.hint = getText(R.styleable.TextInputField_hintText)
            } finally {
                recycle()
            }
        }
        setLinkText(null)
        setErrorMessage(null)
    }

    /** The inner views' state is kept under this field's own id: their ids are the same in every field. */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) =
        container.put(id, Bundle().apply { putSparseParcelableArray("views", SparseArray<Parcelable>().also { super.dispatchSaveInstanceState(it) }) })

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        (container[id] as? Bundle)?.getSparseParcelableArray<Parcelable>("views")?.let { super.dispatchRestoreInstanceState(it) }
    }

    var text: String?
        get() = editTextView.text?.toString()
        set(value) = setText(value as CharSequence?)

    var hintText: CharSequence?
        get() = editTextView.hint
        set(value) {
            editTextView.hint = value
        }

    /** Keeps the cursor at the end; an unchanged text is not set again, so watchers don't fire for it. */
    fun setText(value: CharSequence?) {
        if (value?.toString() == editTextView.text?.toString()) return
        editTextView.setText(value)
        editTextView.setSelection(editTextView.text?.length ?: 0)
    }

    fun setTextColor(color: Int) = editTextView.setTextColor(color)

    fun addOnTextChangedListener(listener: (String?) -> Unit) =
        editTextView.addTextChangedListener(TextChangeForwarder(listener))

    /** [listener] runs on every focus change of the input, gained or lost. */
    fun setOnFocusChangedListener(listener: (Boolean) -> Unit) {
        editTextView.setOnFocusChangeListener { _, hasFocus -> listener(hasFocus) }
    }

    /** [listener] runs each time the input gains focus. */
    fun addOnFocusListener(listener: () -> Unit) {
        val previous = editTextView.onFocusChangeListener
        editTextView.setOnFocusChangeListener { v, hasFocus ->
            previous?.onFocusChange(v, hasFocus)
            if (hasFocus) listener()
        }
    }

    fun setOnLinkClickListener(listener: () -> Unit) = link.setOnClickListener { listener() }

    /** A null or empty text hides the link. */
    fun setLinkText(value: CharSequence?) {
        link.text = value
        link.visibility = if (value.isNullOrEmpty()) GONE else VISIBLE
    }

    /** Shows or masks the password; the link then offers the opposite. */
    fun showHidePassword(visible: Boolean) {
        val selection = editTextView.selectionEnd
        editTextView.inputType = InputType.TYPE_CLASS_TEXT or
            if (visible) InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD else InputType.TYPE_TEXT_VARIATION_PASSWORD
        if (selection >= 0) editTextView.setSelection(selection)
        setLinkText(context.getString(if (visible) R.string.text_input_field_hide else R.string.text_input_field_show))
    }

    fun setErrorMessage(message: CharSequence?) {
        if (message.isNullOrEmpty()) {
            errorIndicator.visibility = INVISIBLE
            errorMessage.visibility = GONE
            editTextView.setTextColor(ContextCompat.getColorStateList(context, R.color.text_input_field_text_color))
        } else {
            errorIndicator.visibility = VISIBLE
            errorIndicator.playAnimation()
            errorMessage.visibility = VISIBLE
            errorMessage.text = message
            editTextView.setTextColor(ContextCompat.getColor(context, R.color.primary_red))
        }
    }

    fun showKeyboard() = editTextView.showKeyboard()

    fun hideKeyboard() = editTextView.hideKeyboard()

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        editTextView.isEnabled = enabled
    }

    override fun setAutofillHints(vararg autofillHints: String) {
        ViewCompat.setAutofillHints(editTextView, *autofillHints)
    }
}
