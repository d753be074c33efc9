/*
 * Runs block and unwraps the forex quote. On success it returns the body, or throws
 * IllegalStateException when the body is null. On failure it throws ApiErrorException with the
 * parsed error message, or ApiException with the status message when parsing yields nothing.
 */
package app.sdk

import com.minolia.api.transfer.json.ForexQuoteResponseBody

suspend fun forexQuoteFromResponseSuspend(block: suspend () -> ApiResponse<ForexQuoteResponseBody>): ForexQuoteResponseBody {
    val response = block()
    return if (response.status.isSuccessful) {
        if (Unit.javaClass == ForexQuoteResponseBody::class.java) (Unit as ForexQuoteResponseBody) else response.body ?: error("Required value was null.")
    } else {
        val errorJson = response.errorBody?.parseErrorJson()
        val errorMessage = response.status.message
        if (errorJson != null) {
            throw ApiErrorException(errorMessage, errorJson.message)
        } else throw ApiException(errorMessage)
    }
}
