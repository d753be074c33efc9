/*
 * Runs a Retrofit quote call and returns its body on a successful HTTP status. Otherwise it throws
 * an exception built from the HTTP message, plus the API error text when the error body parses.
 */
package app.sdk

import com.minolia.api.crypto.json.QuoteResponse
import com.minolia.api.error.json.ApiErrorJson
import retrofit2.Response

suspend fun quoteResourceFromResponse(block: suspend () -> Response<QuoteResponse>): QuoteResponse {
    val response = block()
    if (response.raw().isSuccessful) {
        return response.body()
            ?: error("Required value was null.")
    }

    // If there is no error body, or it does not parse, the result is null and the plainer
    // ApiException is thrown.
    val json: ApiErrorJson.ErrorJson? = response.errorBody()?.parseErrorJson()
    val exception = if (json != null) {
        ApiErrorException(response.raw().message, json.message)
    } else {
        ApiException(response.raw().message)
    }
    throw exception
}
