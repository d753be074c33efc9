/*
 * Carries a single required order_status string as a JSON body.
 */
package com.minolia.api.stocks.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OrderStatusBody(
    @Json(name = "order_status") val orderStatus: String,
)
