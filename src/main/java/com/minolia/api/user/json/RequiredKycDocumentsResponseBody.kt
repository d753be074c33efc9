/*
 * Holds an optional list of strings read from the JSON key "kyc_documents".
 */
package com.minolia.api.user.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RequiredKycDocumentsResponseBody(
    @Json(name = "kyc_documents") val documentCategories: List<String>?
)
