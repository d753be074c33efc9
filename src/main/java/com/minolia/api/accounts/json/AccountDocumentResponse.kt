/*
 * Holds an account document as three required JSON strings: key, name and type.
 */
package com.minolia.api.accounts.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AccountDocumentResponse(
    @Json(name = "key") val key: String,
    @Json(name = "name") val name: String,
    @Json(name = "type") val type: String
)
