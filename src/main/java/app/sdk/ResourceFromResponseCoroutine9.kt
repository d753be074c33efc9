package app.sdk

import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.error.json.ApiErrorJson

/**
 * Helper function for resource fetching as coroutine
 */
suspend fun resourceFromResponseCoroutine9(
    block: suspend () -> ApiResponse<out Any>
): Any = with(block()) {
    // A missing success body throws IllegalStateException. On failure, an unparsable or absent
    // error body yields ApiException with the status code alone.
    when {
        status.isSuccessful -> {
            val unitClass: Class<*> = Unit.javaClass
            when (unitClass) {
                PaginatedResponse::class.java -> Unit as PaginatedResponse<*>
                else                          -> body ?: error("Required value was null.")
            }
        }

        else         -> {
            val json: ApiErrorJson.ErrorJson? = errorBody?.let { it.parseErrorJson() }
            throw when (json) {
                null     -> ApiException(status.code)
                else     -> ApiErrorException(
                    status.code,
                    json.message
                )
            }
        }
    }
}
