/*
 * Runs a body-less API call, returning Unit on success and throwing ApiException or
 * ApiErrorException on failure.
 */
package app.sdk

import com.minolia.api.error.json.ApiErrorJson

internal suspend fun resourceFromResponse(block: suspend () -> ApiResponse<Unit>): Unit {
    val response = block()
    return if (response.status.isSuccessful()) {
        // A Unit result needs no body; anything else must have one
        if (Unit::class.java == Unit::class.java) {
            Unit
        } else {
            checkNotNull(response.body)
        }
    } else {
        // When the error body parses, its displayMessage goes into ApiErrorException beside the
        // status message; otherwise ApiException carries only the status message.
        val error: ApiErrorJson.ErrorJson? = response.errorBody?.let { parseErrorJson(it) }
        val status = response.status
        when (error) {
            null -> throw ApiException(status.message)
            else -> throw ApiErrorException(
                message = status.message,
                error = error.displayMessage,
            )
        }
    }
}
