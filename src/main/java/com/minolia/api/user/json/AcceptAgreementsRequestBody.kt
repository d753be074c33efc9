/*
 * Defines the request body for accepting agreements: four optional AcceptAgreement entries, each
 * null unless given and keyed by its @Json name, where a given entry's agreed flag defaults to
 * true.
 */
package com.minolia.api.user.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AcceptAgreementsRequestBody(
    @Json(name = "minolia")
    val minolia : AcceptAgreement? = null,
    @Json(name = "drivewealth")
    val drivewealth : AcceptAgreement? = null,
    @Json(name = "onederful")
    val onederful : AcceptAgreement? = null,
    @Json(name = "zerohash_terms_agreed")
    val zerohash : AcceptAgreement? = null

) {
    @JsonClass(generateAdapter = true)
    class AcceptAgreement(
        @Json(name = "agreed")
        val agreed : Boolean = true
    )
}
