/*
 * Runs the supplied request and unwraps it. A successful response returns its body, or throws
 * IllegalStateException if that body is null. A failed one throws ApiErrorException built from the
 * parsed error body, or ApiException carrying only the status message when nothing parses.
 */
package app.sdk

import com.minolia.api.common.json.PaginatedResponse

class ResourceFromResponse13(
    private val block: suspend () -> ApiResponse<*>,
) {
    suspend operator fun invoke(): Any {
        val response = block()
        return if (response.status.isSuccessful) {
            // Body-less (Unit) results skip the body check
            if (Unit::class.java as Class<*> == PaginatedResponse::class.java) {
                Unit as PaginatedResponse<*>
            } else {
                response.body ?: throw IllegalStateException("Required value was null.")
            }
        } else {
            throw response.errorBody
                ?.let { it.parseErrorJson() }
                ?.let { ApiErrorException(response.status.message, it.message) }
                ?: ApiException(response.status.message)
        }
    }
}
