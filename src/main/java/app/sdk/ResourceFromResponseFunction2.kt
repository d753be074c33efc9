/*
 * Unwraps the ApiResponse returned by block, returning data on success and throwing on failure.
 */
package app.sdk

import com.minolia.api.error.json.ApiErrorJson

/** parse the response */
suspend inline fun <T : Any> resourceFromResponse(crossinline block: suspend () -> ApiResponse<T>): T = block().run {
    if (status.isSuccess()) {
        if (data is List<*>) {
            data as T
        } else {
            // Null non-list data throws IllegalStateException.
            data ?: error("Required value was null.")
        }
    } else {
        // ApiErrorException is thrown only when parseErrorJson yields error JSON; otherwise
        // ApiException.
        val errorJson: ApiErrorJson.ErrorJson? = errorBody?.let(::parseErrorJson)
        if (errorJson != null) throw ApiErrorException(
                status.message,
                errorJson.displayMessage
        )
        else throw ApiException(status.message)
    }
}
