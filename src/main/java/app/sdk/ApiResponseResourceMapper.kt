/*
 * Runs the wrapped suspending request when invoked, and returns its body on success. On failure it
 * throws instead, using the parsed error when there is one.
 */
package app.sdk

import com.minolia.api.user.json.InvestorProfileResponse

class ApiResponseResourceMapper(
    private val block: suspend () -> ApiResponse<*>,
) {
    suspend operator fun invoke(): Any = block().run {
        // An unsuccessful status always throws. The exception carries the parsed error message if
        // the error body parses, and only the status code otherwise.
        if (!status.isSuccessful) {
            val error = errorBody?.parseErrorJson()
            val status = status
            if (error == null) {
                throw ApiException(status.code)
            } else {
                throw ApiErrorException(status.code, error.message)
            }
        } else if (Unit.javaClass as Class<*> == InvestorProfileResponse::class.java) {
            Unit as InvestorProfileResponse
        } else {
            checkNotNull(body)
        }
    }
}
