package app.sdk

/** How amounts of one crypto asset are written: symbol and its side, separators, digits kept. */
data class AssetInfo(
    @JvmField val code: String,
    @JvmField val symbol: String,
    @JvmField val symbolPosition: SymbolPosition = SymbolPosition.TRAILING,
    @JvmField val precision: Int = 8,
    @JvmField val maxFractionDigits: Int = precision,
    @JvmField val decimalSeparator: Char = '.',
    @JvmField val groupingSeparator: Char = ',',
)
