/*
 * Runs a suspending request and turns its ApiResponse into either the successful body or a thrown
 * exception built from the response code and any parsed error body.
 */
package app.sdk

import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.error.json.ApiErrorJson

/**
 * Helper function for resource fetching as coroutine
 */
suspend fun resourceFromResponse(
    block: suspend () -> ApiResponse<out Any>
): Any = with(block()) {
    when {
        response.isSuccessful() -> {
            // Unit's class never equals PaginatedResponse's, so a successful response returns
            // body, and a null body raises IllegalStateException through error().
            val unitClass: Class<*> = Unit.javaClass
            when (unitClass) {
                PaginatedResponse::class.java -> Unit as PaginatedResponse
                else                          -> body ?: error("Required value was null.")
            }
        }

        else         -> {
            // When errorBody is null or ApiErrors.parse returns null, a plain ApiException carries
            // only the code; otherwise ApiErrorException adds the parsed displayMessage.
            val json: ApiErrorJson.ErrorJson? = errorBody?.let { ApiErrors.parse(it) }
            throw when (json) {
                null     -> ApiException(error = response.code)
                else     -> ApiErrorException(
                    error = response.code,
                    message = json.displayMessage
                )
            }
        }
    }
}
