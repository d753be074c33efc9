package app.sdk

import com.minolia.api.roundups.json.RoundUpPreferenceResponse
import retrofit2.Response

suspend fun ResourceFromResponseSuspend(block: suspend () -> Response<RoundUpPreferenceResponse>): RoundUpPreferenceResponse {
    val responseBody = block()
    // When responseBody.isSuccessful holds, the body is required; a missing body throws
    // IllegalStateException.
    if (responseBody.isSuccessful) {
        // A Unit result carries no body
        return if (Unit::class.java == RoundUpPreferenceResponse::class.java) {
            Unit as RoundUpPreferenceResponse
        } else {
            responseBody.body() ?: throw IllegalStateException("Required value was null.")
        }
    } else {
        val errorBody = responseBody.errorBody()
        val errorJson = if (errorBody != null) ErrorJsonParser.parseErrorJson(errorBody) else null
        // A parsable error body adds its displayMessage; otherwise only responseBody.code() is
        // reported.
        if (errorJson != null) {
            throw ApiErrorException(responseBody.code(), errorJson.displayMessage)
        } else {
            throw ApiException(responseBody.code())
        }
    }
}
