/*
 * Wraps a suspend call that returns an ApiResponse and can itself be invoked as a suspend
 * function. It returns the response body on success and throws an exception on failure.
 */
package app.sdk

import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.error.json.ApiErrorJson

class ResourceFromResponseBlock2<T : Any>(private val block: suspend () -> ApiResponse<T>) : suspend () -> T {

    override suspend fun invoke(): T {
        val resourceResponse = block()
        val status = resourceResponse.status

        // If the status is successful but the body is null, checkNotNull throws
        // IllegalStateException instead of returning.
        if (status.isSuccessful) {
            val successData = resourceResponse.body

            // Checks the result type (Unit here) against PaginatedResponse
            return when {
                Unit::class.java == PaginatedResponse::class.java -> PaginatedResponse::class.java.cast(
                    Unit
                ) as T
                else -> checkNotNull(successData)
            }
        } else {
            // When there is no error body, or it cannot be parsed, only the status message and
            // code are reported.
            val error = resourceResponse.errorBody ?: throw ApiException(status.message, code = status.code)
            val errorJson: ApiErrorJson.ErrorJson = error.parseErrorJson() ?: throw ApiException(status.message, code = status.code)

            // A parsed error adds the server's own message to the status message and code.
            throw ApiErrorException(
                status.message,
                errorJson.message,
                status.code
            )
        }
    }

}
