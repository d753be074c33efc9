package app.sdk

/** An asset the app trades: the crypto coins it knows, the fiat GBP, and UNSUPPORTED for any other code. */
enum class AssetCode(@JvmField val code: String) {
    BTC("BTC"), ETH("ETH"), ADA("ADA"), LUNA("LUNA"), SOL("SOL"), GBP("GBP"), UNSUPPORTED("");

    /** The code as shown next to an amount, e.g. "0.5 BTC". */
    val text: String get() = code

    companion object Factory {
        @JvmStatic
        fun fromCode(code: String): AssetCode =
            entries.firstOrNull { it != UNSUPPORTED && it.code.equals(code, ignoreCase = true) } ?: UNSUPPORTED
    }
}
