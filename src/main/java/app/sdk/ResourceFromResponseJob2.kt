/*
 * Runs an API call and returns its body on success. On failure it throws ApiErrorException with
 * the parsed error message, or ApiException carrying only the status code when there is no error
 * body or it cannot be parsed.
 */
package app.sdk

import com.minolia.api.common.json.PaginatedResponse

internal class ResourceFromResponseJob2<T : Any>(private val upstream: suspend () -> ApiResponse<T>) {
    suspend operator fun invoke(): T {
        val response = upstream()
        if (response.status.isSuccessful) {
            if (Unit::class.java == PaginatedResponse::class.java) {
                @Suppress("UNCHECKED_CAST")
                return Unit as T
            }
            // A successful response without a body throws IllegalStateException.
            return response.body ?: throw IllegalStateException("Required value was null.")
        }

        val errorString = response.errorBody
        val err = if (errorString != null) errorString.parseErrorJson() else null
        val status = response.status

        // Without a parsable error body only the status code is reported.
        if (err == null) {
            throw ApiException(status.code)
        }
        throw ApiErrorException(status.code, err.message)
    }
}
