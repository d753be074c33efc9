package app.sdk

import java.time.LocalDateTime

/** A placed stock order (OrderResponseMapper maps the orders API into it). */
data class OrderEntity(
    @JvmField val id: String,
    @JvmField val orderType: OrderType,
    @JvmField val status: Status,
    @JvmField val quantityType: QuantityUnit,
    @JvmField val assetCode: String,
    @JvmField val summary: FeaturedEtfSummary?,
    @JvmField val amount: CurrencyAmount?,
    @JvmField val quantity: AssetAmount?,
    @JvmField val limitPrice: CurrencyAmount?,
    @JvmField val created: LocalDateTime,
    @JvmField val expiration: LocalDateTime?,
) {
    enum class Status { FILLED, PLACED, REJECTED, CANCELED, PARTIAL_FILL, RECONCILED, CREATED, PENDING_CANCEL }

    /** Whether the order was placed as a quantity of units or as a money value. */
    enum class QuantityUnit { QUANTITY, VALUE }
}
