/*
 * Carries one exchange's id, code and next opening and closing times. The times stay as the raw
 * JSON strings and are never parsed here.
 */
package com.minolia.api.stocks.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class ExchangeInfoResponse(
    @Json(name = "id") id: String,
    @Json(name = "exchange_code") exchangeCode: String,
    @Json(name = "next_opening_datetime") nextOpeningDateTime: String,
    @Json(name = "next_closing_datetime") nextClosingDateTime: String,
) {
    public val id: String = id

    public val exchangeCode: String = exchangeCode

    public val nextOpeningDateTime: String = nextOpeningDateTime

    public val nextClosingDateTime: String = nextClosingDateTime
}
