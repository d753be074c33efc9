package app.sdk

/** A crypto asset the app offers, and how its amounts are written: symbol and its side, separators, digits kept; its description. */
data class AssetInfo(
    @JvmField val code: AssetCode,
    @JvmField val name: String,
    @JvmField val symbol: String,
    @JvmField val symbolPosition: SymbolPosition = SymbolPosition.TRAILING,
    @JvmField val precision: Int = 8,
    @JvmField val maxFractionDigits: Int = precision,
    @JvmField val decimalSeparator: Char = '.',
    @JvmField val groupingSeparator: Char = ',',
    @JvmField val description: String = "",
)
