package app.sdk

/**
 * Shows a national mobile number grouped as its region writes it (AU 0412 345 678 or 412 345 678,
 * US (201) 555-0123); [onChange] puts the formatted text in the field.
 */
class PhoneNumberFormatter(private val country: ConfigProvider.Country, onChange: (CharSequence) -> Unit) :
    InputFormatterBase(onChange) {
    override fun format(text: CharSequence?): String {
        val digits = (text ?: "").filter { it.isDigit() }.take(10)
        return buildString {
            if (country.regionCode == "US") {
                digits.forEachIndexed { index, digit ->
                    when (index) {
                        0 -> append('(')
                        3 -> append(") ")
                        6 -> append('-')
                    }
                    append(digit)
                }
            } else {
                val breaks = if (digits.startsWith("0")) listOf(4, 7) else listOf(3, 6)
                digits.forEachIndexed { index, digit ->
                    if (index in breaks) append(' ')
                    append(digit)
                }
            }
        }
    }
}
