/*
 * Runs an API call and unwraps its paginated body, throwing when a successful response has none.
 * On failure it throws ApiErrorException with the parsed message, or ApiException carrying only
 * the status code when no error could be parsed.
 */
package app.sdk

import com.minolia.api.common.json.PaginatedResponse

suspend fun <T> paginatedResource(block: suspend () -> ApiResponse<PaginatedResponse<T>>): PaginatedResponse<T> {
    val response = block()
    return when {
        response.status.isSuccessful ->
            (Unit as? PaginatedResponse<T>) ?: response.body ?: throw IllegalStateException("Required value was null.")
        else -> response.errorBody?.let {
            it.parseErrorJson()
        }.let {
            when(it) {
                null -> throw ApiException(response.status.code)
                else -> throw ApiErrorException(response.status.code, it.message)
            }
        }
    }
}
