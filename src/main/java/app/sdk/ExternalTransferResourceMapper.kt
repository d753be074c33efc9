/*
 * Runs an API call and unwraps its external transfer body, throwing when a successful response has
 * no body. On failure it throws ApiErrorException with the parsed display message, or ApiException
 * carrying only the status code when there is no parsed error.
 */
package app.sdk

import com.minolia.api.transfer.json.ExternalTransferResponseBody

suspend fun externalTransferResource(block: suspend () -> ApiResponse<ExternalTransferResponseBody>): ExternalTransferResponseBody {
    val response = block()
    return when {
        response.raw.isSuccessful() -> (Unit as? ExternalTransferResponseBody)
                ?: response.body
                ?: throw IllegalStateException("Required value was null.")
        else -> response.error?.let {
            parseErrorJson(it)
        }.let {
            // A null here means either there was no error body or parseErrorJson returned null.
            when(it) {
                null -> throw ApiException(response.raw.code)
                else -> throw ApiErrorException(response.raw.code, it.displayMessage)
            }
        }
    }
}
