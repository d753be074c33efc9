/*
 * Request body with one required flag, keyed terms_and_conditions_agreed, and no default.
 */
package com.minolia.api.user.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AcceptTermsAndConditionsRequestBody(
    @Json(name = "terms_and_conditions_agreed")
    val termsAndConditionsAgreed : Boolean
)
