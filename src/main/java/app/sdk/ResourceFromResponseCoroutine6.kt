package app.sdk

/**
 * Turns an ApiResponse<*> into its body, or throws when the status is not a success.
 */
private class ResourceFromResponseCoroutine<out T>(
    private val block: suspend () -> ApiResponse<T>,
) {
    suspend fun load(): T =
        block().let { response ->
            if (response.status.isSuccessful) {
                // A Unit result needs no body
                response.body ?: Unit as T
            } else {
                // Uses ApiErrorException when the error body parses, otherwise ApiException with
                // only the status message.
                throw when (val errorJson = response.errorBody?.parseErrorJson()) {
                    null -> ApiException(response.status.message)
                    else -> ApiErrorException(response.status.message, errorJson.message)
                }
            }
        }
}
