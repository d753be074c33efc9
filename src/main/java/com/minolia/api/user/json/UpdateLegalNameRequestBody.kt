/*
 * Models a JSON body with profile holding first_name, middle_name and last_name; only middle_name
 * is nullable, so it may be null or left out.
 */
package com.minolia.api.user.json

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
class UpdateLegalNameRequestBody(
    @Json(name = "profile")
    val profile: Profile
) {
    @JsonClass(generateAdapter = true)
    class Profile(
        @Json(name = "first_name")
        val firstName: String,
        @Json(name = "middle_name")
        val middleName: String?,
        @Json(name = "last_name")
        val lastName: String
    )
}
