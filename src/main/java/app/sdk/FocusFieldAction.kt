package app.sdk

import com.minolia.douughapp.widget.inputfield.TextInputField

/** Puts the focus in the field and shows the keyboard (postDelayedFocusField). */
class FocusFieldAction(private val field: TextInputField) : () -> Unit {
    override fun invoke() = field.showKeyboard()
}
