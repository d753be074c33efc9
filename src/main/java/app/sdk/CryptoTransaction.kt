package app.sdk

import java.time.LocalDateTime

/**
 * A crypto order (CryptoOrderMapper): a buy of the asset, or a sell of it, with the quantity of the asset,
 * its value in the user's currency, the price per unit and the order's fee.
 */
sealed class CryptoTransaction {
    abstract val id: String
    abstract val asset: AssetInfo
    abstract val status: Status
    abstract val quantity: CurrencyPair
    abstract val total: CurrencyAmount
    abstract val pricePerUnit: CurrencyAmount
    abstract val dateTime: LocalDateTime
    abstract val fee: CurrencyAmount

    /** The order statuses the API sends: "created", "placed", "reconciled". */
    enum class Status { CREATED, PLACED, RECONCILED }

    data class Buy(
        override val id: String,
        override val asset: AssetInfo,
        override val status: Status,
        override val quantity: CurrencyPair,
        override val total: CurrencyAmount,
        override val pricePerUnit: CurrencyAmount,
        override val dateTime: LocalDateTime,
        override val fee: CurrencyAmount,
    ) : CryptoTransaction()

    data class Sell(
        override val id: String,
        override val asset: AssetInfo,
        override val status: Status,
        override val quantity: CurrencyPair,
        override val total: CurrencyAmount,
        override val pricePerUnit: CurrencyAmount,
        override val dateTime: LocalDateTime,
        override val fee: CurrencyAmount,
    ) : CryptoTransaction()
}
