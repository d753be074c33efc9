package app.sdk

/** Shows an SSN's digits as 123-45-6789 while they are typed; [onChange] puts the formatted text in the field. */
class SimpleTextWatcher(onChange: (CharSequence) -> Unit) : InputFormatterBase(onChange) {
    override fun format(text: CharSequence?): String = buildString {
        (text ?: "").filter { it.isDigit() }.take(9).forEachIndexed { index, digit ->
            if (index == 3 || index == 5) append('-')
            append(digit)
        }
    }
}
