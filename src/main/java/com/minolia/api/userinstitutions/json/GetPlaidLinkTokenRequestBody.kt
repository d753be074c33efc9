/*
 * Carries two required strings and an optional accountIdToUpdate, which maps to the JSON key
 * account_id rather than its property name.
 */
package com.minolia.api.userinstitutions.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetPlaidLinkTokenRequestBody(
        @Json(name = "client_name")
        val clientName: String,
        @Json(name = "android_package_name")
        val androidPackageName: String,
        @Json(name = "account_id")
        val accountIdToUpdate: String?
)
