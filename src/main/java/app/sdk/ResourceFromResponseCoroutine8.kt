/*
 * Calls the API and unwraps the response: on success it returns Unit when T is Unit, otherwise the
 * data; on failure it throws ApiException from the parsed error JSON.
 */
package app.sdk

import com.minolia.api.error.json.ApiErrorJson

suspend inline fun <reified T : Any> resourceFromResponseCoroutine8(crossinline apiCall: suspend () -> ApiResponse<T>): Any? {
    val response = apiCall()
    return if (response.status.isSuccess()) {
        if (Unit.javaClass == T::class.java) {
            Unit
        } else {
            // Throws IllegalStateException when a successful non-Unit response has null data.
            checkNotNull(response.data)
        }
    } else {
        val json: ApiErrorJson.ErrorJson? = response.error?.parseErrorJson()
        // No parsable error JSON falls back to HttpErrorException.
        if (json == null) {
            throw HttpErrorException(response.status.message)
        }
        throw ApiException(
            code = response.status.message,
            description = json.displayMessage
        )
    }
}
