/*
 * Holds two optional strings and one required boolean, each bound to the snake_case JSON key in
 * its annotation.
 */
package com.minolia.api.user.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class InvestorProfileRegulatoryDisclosuresBody(
    @Json(name = "director_of") val directorOfCompanies: String?,
    @Json(name = "broker") val isBroker: Boolean,
    @Json(name = "pep_names") val politicallyExposedPersons: String?
)
