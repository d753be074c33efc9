/*
 * Runs a paginated request block and returns its body when the status is successful. Otherwise it
 * throws ApiErrorException with the parsed error message, or ApiException with only the status
 * code when no error JSON is found.
 */
package app.sdk

import com.minolia.api.common.json.PaginatedResponse

suspend fun <T : PaginatedResponse<*>> paginatedResourceFromResponse(
    block: suspend () -> ApiResponse<T>
): T {
    val response = block()

    if (response.status.isSuccessful) {
        return if (Unit::class.java == PaginatedResponse::class.java) {
            @Suppress("UNCHECKED_CAST")
            Unit as T
        } else {
            // checkNotNull throws IllegalStateException if a successful response carries no body.
            checkNotNull(response.body)
        }
    }

    val errorJson = response.errorBody?.parseErrorJson()
    val error = response.status

    return if (errorJson == null) {
        throw ApiException(error.code)
    } else {
        throw ApiErrorException(error.code, errorJson.message)
    }
}
