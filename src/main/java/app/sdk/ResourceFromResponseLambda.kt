package app.sdk

import com.minolia.api.user.json.RequiredKycDocumentsResponseBody

/**
 * Suspending helper to parse resource or error from ApiResponse.
 */
internal suspend fun <T> resourceFromResponse(
    block: suspend () -> ApiResponse<T>
): T {
    val response = block()
    return if (response.rawResponse.isSuccessful()) {
        // A Unit result type has no body to read
        if (Unit.javaClass == RequiredKycDocumentsResponseBody::class.java) {
            Unit as T
        } else {
            // A successful response with no body throws.
            response.body ?: throw IllegalStateException("Required value was null.")
        }
    } else {
        // When the error body is absent or yields null, only the HTTP code is reported.
        val errorResponse = response.errorBody?.let { parseErrorJson(it) }
        if (errorResponse != null) {
            throw ApiError(response.rawResponse.code, errorResponse.displayMessage)
        } else {
            throw ApiException(response.rawResponse.code)
        }
    }
}
