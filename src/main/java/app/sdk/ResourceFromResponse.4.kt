/*
 * Runs an API call and unwraps its response. Success yields the data, or Unit when T is Unit.
 * Failure throws ApiErrorException if the error body parses, otherwise ApiStatusException.
 */
package app.sdk

internal suspend inline fun <reified T : Any> resourceFromResponse(
    crossinline block: suspend () -> ApiResponse<T>
): T {
    val response = block()

    return if (response.status.isSuccessful) {
        if (T::class == Unit::class) {
            Unit as T
        } else {
            checkNotNull(response.data)
        }
    } else {
        val errorJson = response.errorBody?.let { errorBody ->
            parseErrorJson(errorBody)
        }

        val status = response.status
        when (errorJson) {
            null -> throw ApiStatusException(status.message)
            else -> throw ApiErrorException(displayMessage = errorJson.displayMessage, status = status.message)
        }
    }
}
