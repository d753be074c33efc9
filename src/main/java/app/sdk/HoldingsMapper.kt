package app.sdk

/**
 * Turns each jar into a display row; jars without a crypto balance, or whose asset has no price
 * entry, are dropped.
 */
class HoldingsMapper(
    private val holdings: List<CryptoJar>,
    private val prices: List<CryptoCoin>
) {
    fun map(): List<HoldingItem> = holdings.mapNotNull { jar ->
        val balance = jar.cryptoBalance ?: return@mapNotNull null
        val coin = prices.find { it.pair.assetCode == balance.assetCode } ?: return@mapNotNull null
        HoldingItem(
            coinCode = balance.assetCode,
            jarName = jar.holdingName,
            coinValue = formatWithSymbolAndSign(coin.pair, balance.amount, false),
            usdValue = jar.currentValue.formatWithSymbol(includeCode = false)
        )
    }
}
