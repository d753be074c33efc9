package app.sdk

/** True when the input has the pattern's length and parses with the pattern's formatter. */
internal object DocumentExpiryValidator {
    fun isValid(input: String, datePattern: String): Boolean = try {
        if (input.length == datePattern.length) {
            DatePatternFormatter.getFormatter(datePattern).parse(input)
            true
        } else {
            false
        }
    } catch (_: Exception) {
        false
    }
}
