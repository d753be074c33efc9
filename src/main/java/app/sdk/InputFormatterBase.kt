package app.sdk

import android.text.Editable
import android.text.TextWatcher

/**
 * Rewrites the watched text with [format]; text not already in that form goes to [onChange], whose
 * setText brings the watcher back with formatted text, which then stays as it is.
 */
abstract class InputFormatterBase(private val onChange: (CharSequence) -> Unit) : TextWatcher {
    abstract fun format(text: CharSequence?): String

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val formatted = format(s)
        if (formatted != s?.toString()) onChange(formatted)
    }
}
