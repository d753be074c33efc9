package com.minolia.api.crypto.json

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Every field is non-null, so a response missing any of these ten keys cannot be built.
 */
@JsonClass(generateAdapter = true)
data class AssetOrderResponse(
    @Json(name = "id") val id: String,
    @Json(name = "account") val accountId: String,
    @Json(name = "order_status") val orderStatus: String,
    @Json(name = "side") val side: String,
    @Json(name = "external_order_id") val externalOrderId: String,
    @Json(name = "asset") val asset: CurrencyRequest,
    @Json(name = "quantity") val quantity: PriceData,
    @Json(name = "value") val assetValue: PriceData,
    @Json(name = "created_datetime") val createDateTime: String,
    @Json(name = "fee") val fee: PriceData,
)
