package app.sdk

/** Whether a currency's symbol stands before or after the amount. */
enum class SymbolPosition { LEADING, TRAILING }

/** A money currency: its code, how amounts in it are written, and how many fraction digits it keeps. */
data class Currency(
    @JvmField val code: String,
    @JvmField val symbol: String,
    @JvmField val shortName: String,
    @JvmField val symbolPosition: SymbolPosition = SymbolPosition.LEADING,
    @JvmField val fractionDigits: Int = 2,
    @JvmField val decimalSeparator: Char = '.',
    @JvmField val groupingSeparator: Char = ',',
) {
    companion object {
        /** The app's own currencies by code; any other ISO code is described by java.util.Currency. */
        @JvmStatic
        fun fromCode(code: String): Currency = when (code.uppercase()) {
            Currencies.AUD.code -> Currencies.AUD
            Currencies.USD.code -> Currencies.USD
            else -> java.util.Currency.getInstance(code.uppercase()).let {
                Currency(it.currencyCode, it.getSymbol(java.util.Locale.US), "", fractionDigits = maxOf(it.defaultFractionDigits, 0))
            }
        }

        @JvmStatic
        fun of(code: String): Currency = fromCode(code)
    }
}

object Currencies {
    @JvmField val AUD = Currency("AUD", "$", "A")
    @JvmField val USD = Currency("USD", "$", "US")
    /** The app's home currency, used where an amount has no currency of its own. */
    @JvmField val DEFAULT = AUD
    /** Fees and the portfolio fee are charged in AUD (as the settings mapper reads the pnpl and portfolio fees). */
    @JvmField val feeCurrency = AUD
    @JvmField val portfolioCurrency = AUD
}
