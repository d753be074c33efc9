package app.sdk

object CurrencySymbols {
    /** The decimal separator amounts in the currency [code] are typed with ('.' for AUD). */
    @JvmStatic
    fun symbolOf(code: String): Char = Currency.fromCode(code).decimalSeparator
}
