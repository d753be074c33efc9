/*
 * Runs the suspending request and returns its body on a success status, where checkNotNull
 * requires a non-null body; any other status throws.
 */
package app.sdk

import com.minolia.api.transfer.json.ForexRateResponseBody

internal suspend inline fun forexRateResource(
    block: suspend () -> ApiResponse<ForexRateResponseBody>,
): ForexRateResponseBody {
    val response = block()
    if (response.status.isSuccessful) {
        val result = if (ForexRateResponseBody::class == Unit::class) {
            Unit as ForexRateResponseBody
        } else {
            checkNotNull(response.body)
        }
        return result
    }
    val errorRaw = response.errorBody
    val error = errorRaw?.let { it.parseErrorJson() }
    val status = response.status
    // With no error body, or a null parse result, only the status message is kept, in
    // ApiException.
    throw if (error == null) ApiException(status.message) else ApiErrorException(status.message, error.message)
}
