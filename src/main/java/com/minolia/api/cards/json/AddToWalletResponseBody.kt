/*
 * Response body with one required string, read from the key "iidd" into opc.
 */
package com.minolia.api.cards.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AddToWalletResponseBody(
    @Json(name = "iidd")
    val opc: String
)
