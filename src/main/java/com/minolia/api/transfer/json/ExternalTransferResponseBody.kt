/*
 * Moshi-parsed transfer reply; nullable fields let absent keys become null, and the timestamp
 * stays an unparsed string.
 */
package com.minolia.api.transfer.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ExternalTransferResponseBody(
    @Json(name = "receipt_number") val receiptNumber: String?,
    @Json(name = "created_datetime") val date: String?,
)
