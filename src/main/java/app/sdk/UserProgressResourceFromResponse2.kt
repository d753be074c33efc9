/*
 * Calls the supplied suspend request and returns the body as UserProgressResponse on a successful
 * status, or throws an API exception on failure.
 */
package app.sdk

import com.minolia.api.user.json.UserProgressResponse

internal suspend fun userProgressResourceFromResponse2(block: suspend () -> ApiResponse<*>): UserProgressResponse {
    val response = block()
    if (response.status.isSuccessful) {
        // If the status is successful but the body is null, error() throws IllegalStateException.
        @Suppress("UNCHECKED_CAST")
return if (Unit::class.java == UserProgressResponse::class.java) Unit as UserProgressResponse else (response.body ?: error("Required value was null.")) as UserProgressResponse
    } else {
        val error = response.errorBody?.parseErrorJson()
        val status = response.status

        // A parsed error puts its message into ApiErrorException; otherwise ApiException keeps
        // only the status message.
        throw if (error == null) {
            ApiException(status.message)
        } else {
            ApiErrorException(status.message, error.message)
        }
    }
}
