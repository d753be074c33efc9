/*
 * Request body that carries only the required name for a new crypto jar.
 */
package com.minolia.api.crypto.json

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class CreateCryptoJarRequestBody(
    @Json(name = "name") val name: String,
)
