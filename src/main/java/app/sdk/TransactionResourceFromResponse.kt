package app.sdk

import com.minolia.api.transactions.json.TransactionResponse
import retrofit2.Response

/**
 * Map a [Response] to a concrete resource object with support for success data and error data.
 *
 * @param call Function that returns the response from an API call
 * @return The API object of the correct response type
 * @throws [ApiException] for failed requests whose error body could not be parsed
 * @throws [ApiErrorException] for failed requests with a parsed error body
 */
suspend inline fun transactionResourceFromResponse(
    crossinline call: suspend () -> Response<*>
): TransactionResponse {
    val response = call()
    // On success, a null body throws IllegalStateException. Because call returns Response<*>, a
    // body of another type fails the cast.
    if (response.isSuccessful) {
        var unit = Unit
        return if (unit.javaClass == TransactionResponse::class.java) {
            unit as TransactionResponse
        } else {
            response.body() ?: error("Required value was null.")
        } as TransactionResponse
    }
    // A missing or unparsed error body gives ApiException; otherwise ApiErrorException carries the
    // parsed detail.
    throw when (val error = response.errorBody()?.parseErrorJson()) {
        null -> ApiException(response.message())
        else -> ApiErrorException(response.message(), error.message)
    }
}
