package app.sdk

import com.minolia.douughapp.widget.inputfield.TextInputField

/** Focuses [field] and shows the keyboard for it. */
class FocusFieldAction(private val field: TextInputField) : () -> Unit {
    override fun invoke() = field.showKeyboard()
}
