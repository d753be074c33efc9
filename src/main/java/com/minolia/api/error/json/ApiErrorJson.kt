/*
 * Models an API error payload as an "errors" list whose entries each carry an optional code and
 * display message.
 */
package com.minolia.api.error.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiErrorJson(
    @Json(name = "errors")
    val errors: List<ErrorJson>
) {
    @JsonClass(generateAdapter = true)
    class ErrorJson(
        @Json(name = "code")
        val code: String?,
        @Json(name = "display_message")
        val message: String?
    )
}
