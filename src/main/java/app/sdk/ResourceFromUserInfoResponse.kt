/*
 * Runs a user-info API call and returns its body on success, throwing on failure with the error
 * body's message when that parses.
 */
package app.sdk

import com.minolia.api.error.json.ApiErrorJson
import com.minolia.api.user.json.UserInfoResponse

internal suspend fun userInfoResourceFromResponse(block: suspend () -> ApiResponse<UserInfoResponse>): UserInfoResponse {
    val response = block()
    return if (response.status.isSuccessful()) {
        // A Unit result needs no body; anything else must have one
        if (Unit::class.java == UserInfoResponse::class.java) {
            Unit as UserInfoResponse
        } else {
            // A successful response without a body throws IllegalStateException here.
            checkNotNull(response.body)
        }
    } else {
        // If the error body is missing or doesn't parse, only the status message is thrown.
        val error: ApiErrorJson.ErrorJson? = response.errorBody?.let { parseErrorJson(it) }
        val status = response.status
        when (error) {
            null -> throw ApiException(status.message)
            else -> throw ApiErrorException(
                message = status.message,
                error = error.displayMessage,
            )
        }
    }
}
