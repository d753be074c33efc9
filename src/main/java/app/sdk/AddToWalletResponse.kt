/*
 * Runs the suspending request and returns its body on a success status, where checkNotNull
 * requires a non-null body; any other status throws.
 */
package app.sdk

import com.minolia.api.cards.json.AddToWalletResponseBody

internal suspend inline fun addToWalletResource(
    block: suspend () -> ApiResponse<AddToWalletResponseBody>,
): AddToWalletResponseBody {
    val response = block()
    if (response.status.isSuccess()) {
        val result = if (AddToWalletResponseBody::class == Unit::class) {
            Unit as AddToWalletResponseBody
        } else {
            checkNotNull(response.body)
        }
        return result
    }
    val errorRaw = response.error
    val error = errorRaw?.let { ApiUtilsKt.parseErrorJson(it) }
    val status = response.status
    // With no error body, or a null parse result, only the status message is kept, in
    // ApiException.
    throw if (error == null) ApiException(status.message) else ApiErrorException(status.message, error.displayMessage)
}
