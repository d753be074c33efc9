/*
 * Runs a suspend API call and returns its body as a UserInfoResponse when the status is
 * successful, otherwise throwing an API exception.
 */
package app.sdk

import com.minolia.api.user.json.UserInfoResponse

internal suspend fun userInfoResourceFromResponse(block: suspend () -> ApiResponse<*>): UserInfoResponse {
    val response = block()
    if (response.status.isSuccessful) {
        // A successful status with a null body throws IllegalStateException through error().
        @Suppress("UNCHECKED_CAST")
return if (Unit::class.java == UserInfoResponse::class.java) Unit as UserInfoResponse else (response.body ?: error("Required value was null.")) as UserInfoResponse
    } else {
        val error = response.errorBody?.parseErrorJson()
        val status = response.status

        // A null errorBody, or a parse giving null, yields ApiException carrying only the status
        // message.
        throw if (error == null) {
            ApiException(status.message)
        } else {
            ApiErrorException(status.message, error.message)
        }
    }
}
