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

    fun isZero(): Boolean = amount.signum() == 0

    /** This amount in the asset whose unit costs [price], kept to this pair's precision (rounded down). */
    fun convertTo(price: CurrencyPair): CurrencyPair =
        copy(asset = if (asset == AssetType.CURRENCY) AssetType.CRYPTO else AssetType.CURRENCY, amount = amount.divide(price.amount, precision, java.math.RoundingMode.DOWN))
}
