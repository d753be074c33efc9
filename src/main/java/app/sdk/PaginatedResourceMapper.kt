/*
 * Runs an API call and returns the paginated body on success; otherwise it throws an API error
 * exception.
 */
package app.sdk

import com.minolia.api.common.json.PaginatedResponse

suspend fun <T> paginatedResourceFromResponse(
    block: suspend () -> ApiResponse<PaginatedResponse<T>>,
): PaginatedResponse<T> {
    val response = block()
    // checkNotNull throws if a successful response has no body.
    if (response.status.isSuccessful) return checkNotNull(response.body)

    val errorJson = response.errorBody?.let { it.parseErrorJson() }
    val status = response.status
    errorJson?.let { throw ApiErrorException(status.message, it.message) }
    throw ApiException(status.message)
}
