package app.sdk

import com.minolia.api.roundups.json.RoundUpPreferenceResponse

suspend fun ResourceFromResponseSuspend(block: suspend () -> s59<RoundUpPreferenceResponse>): RoundUpPreferenceResponse {
    val responseBody = block()
    // When responseBody.a.p() holds, the body is required; a missing body throws
    // IllegalStateException.
    if (responseBody.a.p()) {
        // A Unit result carries no body
        return if (Unit::class.java == RoundUpPreferenceResponse::class.java) {
            Unit as RoundUpPreferenceResponse
        } else {
            responseBody.b ?: throw IllegalStateException("Required value was null.")
        }
    } else {
        val errorBody = responseBody.c
        val errorJson = if (errorBody != null) ErrorJsonParser.parseErrorJson(errorBody) else null
        // A parsable error body adds its displayMessage; otherwise only responseBody.a.d is
        // reported.
        if (errorJson != null) {
            throw ApiErrorException(responseBody.a.d, errorJson.displayMessage)
        } else {
            throw ApiException(responseBody.a.d)
        }
    }
}
