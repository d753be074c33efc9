/*
 * Models an order as it arrives in JSON, mapping each snake_case key to a property; the eight
 * non-null properties must be present, while value, quantity, limit_price and expiration may be
 * absent or null.
 */
package com.minolia.api.stocks.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderResponse(
    @Json(name = "id") val id: String,
    @Json(name = "order_type") val orderType: String,
    @Json(name = "side") val side: String,
    @Json(name = "order_status") val status: String,
    @Json(name = "created_datetime") val created: String,
    @Json(name = "modified_datetime") val modified: String,

    @Json(name = "ordered_with_unit") val orderedWithUnit: String,
    @Json(name = "asset") val asset: OrderRequestBody.Asset,
    @Json(name = "value") val value: CurrencyAmountBody?,
    @Json(name = "quantity") val quantity: CurrencyAmountBody?,
    @Json(name = "limit_price") val limitPrice: CurrencyAmountBody?,
    @Json(name = "expiration") val expiration: String?,
) {
    /**
     * Holds only a required asset_code; OrderResponse_AssetJsonAdapter reads and writes it.
     */
    @JsonClass(generateAdapter = true)
    class Asset(
        @Json(name = "asset_code") val assetCode: String,
    )
}
