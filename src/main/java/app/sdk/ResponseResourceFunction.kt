/*
 * Runs a suspend API call and turns its response into a T or an exception. A success returns the
 * non-null body, cast to T without a check. A failure throws ApiErrorException with the parsed
 * displayMessage, or ApiException with only the status code.
 */
package app.sdk

import com.minolia.api.common.json.PaginatedResponse

internal class ResponseResourceFunction<out T>(
    private val block: suspend () -> ApiResponse<*>,
) {
    suspend operator fun invoke(): T {
        val response = block.invoke()

        return if (response.status.isSuccessful()) {
            if (Unit.javaClass == PaginatedResponse::class.java) {
                @Suppress("UNCHECKED_CAST")
                Unit as T
            } else {
                @Suppress("UNCHECKED_CAST")
                checkNotNull(response.body) as T
            }
        } else {
            response.errorBody?.parseErrorJson().let { errorJson ->
                errorJson?.let { json ->
                    throw ApiErrorException(response.status.code, json.displayMessage)
                } ?: throw ApiException(response.status.code)
            }
        }
    }
}
