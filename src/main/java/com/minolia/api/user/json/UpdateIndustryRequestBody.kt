package com.minolia.api.user.json

import app.sdk.br5
import app.sdk.rq5

/**
 * Maps to {"profile":{"employment":{"industry":"..."}}}. Every level is required and non-null.
 */
@br5(generateAdapter = true)
class UpdateIndustryRequestBody(
    @rq5(name = "profile")
    val profile: Profile
) {
    @br5(generateAdapter = true)
    class Profile(
        @rq5(name = "employment")
        val employment: Employment
    ) {
        @br5(generateAdapter = true)
        class Employment(
            @rq5(name = "industry")
            val industry: String
        )
    }
}
