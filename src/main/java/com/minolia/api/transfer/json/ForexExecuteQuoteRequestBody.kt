/*
 * Moshi request body pairing a quote string with source and destination targets.
 */
package com.minolia.api.transfer.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ForexExecuteQuoteRequestBody(
    @Json(name = "quote") val quote: String,
    @Json(name = "source") val from: TransferTarget,
    @Json(name = "destination") val to: TransferTarget,
) {

    @JsonClass(generateAdapter = true)
    class TransferTarget(
        @Json(name = "id") val id: String,
        @Json(name = "type") val type: String,
    )
}
