/*
 * Runs a suspending API call and returns its non-null body on success. On failure it throws
 * ApiException or ApiErrorException, depending on whether the error body parses.
 */
package app.sdk

import com.minolia.api.common.json.PaginatedResponse

class ResourceFromResponseCoroutine10(
    private val apiCall: suspend () -> app.sdk.ApiResponse<*>
) {
    suspend fun invoke(): Any {
        val response = apiCall()
        if (response.status.isSuccessful) {
            val value: Any = Unit
            val result: Any
            // The expected result type here is Unit, so the paginated branch never matches and a body is required
            if (value.javaClass == PaginatedResponse::class.java) {
                result = value as PaginatedResponse<*>
            } else {
                result = response.body ?: throw IllegalStateException("Required value was null.")
            }
            return result
        } else {
            // With no error body, or a parse that yields null, only the status message goes into
            // the exception.
            val json = response.errorBody?.let { it.parseErrorJson() }
            val status = response.status
            if (json == null) {
                throw ApiException(status.message)
            } else {
                throw ApiErrorException(status.message, json.message)
            }
        }
    }
}
