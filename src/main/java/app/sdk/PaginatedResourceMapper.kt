package app.sdk

import com.minolia.api.common.json.PaginatedResponse

suspend fun <T> paginatedResourceFromResponse(
    block: suspend () -> ApiResponse<PaginatedResponse<T>>,
): PaginatedResponse<T> {
    val response = block()
    // A successful response with null data throws IllegalStateException from checkNotNull.
    if (response.status.isSuccess) return checkNotNull(response.data)

    val errorJson = response.errorBody?.let { parseErrorJson(it) }
    val status = response.status
    errorJson?.let { throw ApiErrorException(status.description, it.displayMessage) }
    throw ApiException(status.description)
}
