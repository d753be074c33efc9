/*
 * Runs an API call and unwraps it. A successful status yields the body. Any other status becomes
 * an exception carrying the status message, with a user-facing message added when the error body
 * parses.
 */
package app.sdk

import com.minolia.api.crypto.json.QuoteResponse

internal suspend fun resourceFromResponse(
    block: suspend () -> ApiResponse<Any?>,
): Any {
    val response = block()
    if (response.status.isSuccessful) {
        val unit = Unit
        val body =
            if (unit::class.java == QuoteResponse::class.java) {
                unit as QuoteResponse
            } else {
                // A successful response with no body fails here with IllegalStateException.
                response.body ?: checkNotNull(response.body)
            }
        return body
    }

    // If error's body is populated, we try parsing
    // it to ApiErrorException and ApiException otherwise.
    val errorBody = response.error?.parseErrorJson()
    val message = response.status.message
    throw if (errorBody != null) {
        ApiErrorException(
            message = message,
            userDisplayedMessage = errorBody.displayMessage,
        )
    } else {
        ApiException(message)
    }
}
