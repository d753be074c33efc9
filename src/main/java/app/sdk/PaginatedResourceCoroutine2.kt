/*
 * Runs a paginated request and returns its body on success, otherwise throws.
 */
package app.sdk

import com.minolia.api.common.json.PaginatedResponse

suspend fun paginatedResource(request: suspend () -> ApiResponse<PaginatedResponse<Any>>): PaginatedResponse<Any> {
    val response = request()
    if (response.status.isSuccessful) {
        return checkNotNull(response.body)
    }
    // If the error body is null or parses to null, only the status code is thrown.
    val parsed = response.errorBody?.parseErrorJson()
    val status = response.status
    if (parsed == null) {
        throw ApiException(status.code)
    } else {
        throw ApiErrorException(status.code, parsed.message)
    }
}
