/*
 * Holds a forex quote response: quote id, rate and inverse rate, source and destination amounts,
 * and an optional fees block whose two amounts are each optional. JSON keys are mapped to
 * snake_case through @Json.
 */
package com.minolia.api.transfer.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ForexQuoteResponseBody(
    @Json(name = "quote_id") val quoteId: String,
    @Json(name = "rate") val rate: Float,
    @Json(name = "inverse_rate") val inverseRate: Float,
    @Json(name = "source") val source: CurrencyAmountBody,
    @Json(name = "destination") val destination: CurrencyAmountBody,
    @Json(name = "fees") val fees: Fees?
) {
    @JsonClass(generateAdapter = true)
    class Fees(
        @Json(name = "trading_w8bem")
        val tradingW8bem: CurrencyAmountBody?,
        @Json(name = "trading_instant_funding")
        val tradingInstantFunding: CurrencyAmountBody?
    )
}
