package com.minolia.api.user.json

import app.sdk.br5
import app.sdk.rq5

@br5(generateAdapter = true)
class UpdateLegalNameRequestBody(
    @rq5(name = "profile")
    val profile: Profile
) {
    /**
     * Only middle_name may be null. first_name and last_name are required.
     */
    @br5(generateAdapter = true)
    class Profile(
        @rq5(name = "first_name")
        val firstName: String,
        @rq5(name = "middle_name")
        val middleName: String?,
        @rq5(name = "last_name")
        val lastName: String
    )
}
