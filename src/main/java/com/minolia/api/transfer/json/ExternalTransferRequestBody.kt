/*
 * Moshi request body naming a source and destination, each by id and type, plus an amount and a
 * description sent as plain strings.
 */
package com.minolia.api.transfer.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ExternalTransferRequestBody(
    @Json(name = "source") val source: TransferTarget,
    @Json(name = "destination") val destination: TransferTarget,
    @Json(name = "amount") val amount: String,
    @Json(name = "description") val description: String,
) {

    /**
     * Serializes as an object holding id and type keys.
     */
    @JsonClass(generateAdapter = true)
    class TransferTarget(
        @Json(name = "id") val id: String,
        @Json(name = "type") val type: String,
    )
}
