/*
 * Runs the given API call and returns its paginated body, or throws when the status is not
 * successful.
 */
package app.sdk

import com.minolia.api.common.json.PaginatedResponse

class ResourceFromResponsePaginatedCoroutine<T>(
    val block: suspend () -> ApiResponse<PaginatedResponse<T>>
) {
    suspend operator fun invoke(): PaginatedResponse<T> {
        val resp = block()
        if (resp.status.isSuccessful) {
            // A successful response with no body fails here.
            return checkNotNull(resp.body)
        } else {
            // When an error body is present, this throws ApiErrorException with the parsed
            // message. Without an error body, it throws ApiException with the status message.
            throw if (resp.errorBody != null) {
                val errorJson = resp.errorBody.parseErrorJson()
                ApiErrorException(resp.status.message, errorJson?.message)
            } else {
                null
            } ?: ApiException(resp.status.message)
        }
    }
}
