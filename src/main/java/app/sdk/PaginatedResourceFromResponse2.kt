/*
 * Runs a suspend API call and returns its body as a PaginatedResponse when the status is
 * successful, otherwise throwing an API exception.
 */
package app.sdk

import com.minolia.api.common.json.PaginatedResponse

internal suspend fun paginatedResourceFromResponse2(block: suspend () -> ApiResponse<*>): PaginatedResponse<*> {
    val response = block()
    if (response.status.isSuccessful) {
        @Suppress("UNCHECKED_CAST")
return if (PaginatedResponse::class.java == Unit::class.java) Unit as PaginatedResponse<*> else (response.body ?: error("Required value was null.")) as PaginatedResponse<*>
    } else {
        val error = response.errorBody?.parseErrorJson()
        val status = response.status

        // When errorBody is null or parses to null, only the status message is thrown as
        // ApiException.
        throw if (error == null) {
            ApiException(status.message)
        } else {
            ApiErrorException(status.message, error.message)
        }
    }
}
