package com.minolia.api.crypto.json

import app.sdk.br5
import app.sdk.rq5

/**
 * Every field is non-null, so a response missing any of these nine keys cannot be built.
 */
@br5(generateAdapter = true)
data class AssetOrderResponse(
    @rq5(name = "id") val id: String,
    @rq5(name = "account") val accountId: String,
    @rq5(name = "order_status") val orderStatus: String,
    @rq5(name = "side") val side: String,
    @rq5(name = "external_order_id") val externalOrderId: String,
    @rq5(name = "asset") val asset: CurrencyRequest,
    @rq5(name = "quantity") val quantity: PriceData,
    @rq5(name = "value") val assetValue: PriceData,
    @rq5(name = "created_datetime") val createDateTime: String,
)
