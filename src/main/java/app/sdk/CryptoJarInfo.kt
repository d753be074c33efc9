package app.sdk

/** What the sell pad may sell: the coin held, its text ("0.5 BTC") and whether any is held. */
data class CryptoJarInfo(val cryptoAvailableBalance: CurrencyPair, val text: String, val hasAvailableBalance: Boolean)
