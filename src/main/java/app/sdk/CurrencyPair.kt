package app.sdk

import java.math.BigDecimal

/** Whether an asset amount is in a crypto coin or in a currency. */
enum class AssetType { CRYPTO, CURRENCY }

/** An amount of one asset, kept to its own number of fraction digits. */
data class CurrencyPair(
    @JvmField val asset: AssetType,
    @JvmField val assetCode: AssetCode,
    @JvmField val amount: BigDecimal,
    @JvmField val precision: Int,
) {
    fun toCurrencyAmount(currency: Currency): CurrencyAmount = CurrencyAmount(currency, amount)
}
