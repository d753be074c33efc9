/*
 * Models a JSON body of the form {"profile":{"employment":{"industry":...}}}, where each of the
 * three nested levels is marked for a Moshi adapter and every field is required.
 */
package com.minolia.api.user.json

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
class UpdateIndustryRequestBody(
    @Json(name = "profile")
    val profile: Profile
) {
    @JsonClass(generateAdapter = true)
    class Profile(
        @Json(name = "employment")
        val employment: Employment
    ) {
        @JsonClass(generateAdapter = true)
        class Employment(
            @Json(name = "industry")
            val industry: String
        )
    }
}
