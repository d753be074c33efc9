/*
 * Builds holding rows by pairing each crypto jar's balance with the price entry for the same asset
 * code.
 */
package app.sdk

import app.sdk.Jar.CryptoJar

class HoldingsMapper(
    private val holdings: List<CryptoJar>,
    private val prices: List<CryptoCoin>
) {
    fun map(): List<HoldingItem> = holdings.mapNotNull { jar ->
        val balance = jar.cryptoBalance ?: return@mapNotNull null
        val coin = prices.find { it.asset.code == balance.assetCode } ?: return@mapNotNull null
        HoldingItem(
            coinCode = balance.assetCode,
            jarName = jar.name,
            coinValue = MoneyFormatAndFieldMath.formatAssetAmountWithSymbol(coin.asset, balance.amount, false),
            usdValue = jar.balance.formatWithSymbol(false)
        )
    }
}
