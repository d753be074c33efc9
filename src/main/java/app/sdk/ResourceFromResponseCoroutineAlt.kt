/*
 * Runs a suspending request like resourceFromResponse and throws the same ApiException or
 * ApiErrorException on failure.
 */
package app.sdk

import com.minolia.api.error.json.ApiErrorJson

suspend fun resourceFromResponseAlt(
    block: suspend () -> ApiResponse<out Any>
): Any = with(block()) {
    when {
        response.isSuccessful() -> {
            val unitClass: Class<*> = Unit.javaClass
            // The compared class is always Unit's own, so a successful response yields Unit and
            // body is never read.
            when (unitClass) {
                Unit::class.java -> Unit
                else             -> body ?: error("Required value was null.")
            }
        }

        else         -> {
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
