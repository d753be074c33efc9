/*
 * Runs an API call and returns its data, or a Unit result without data. On failure it throws
 * ApiErrorException with the parsed display message, or ApiException.
 */
package app.sdk

suspend inline fun <reified T> resourceFromResponse(block: suspend () -> ApiResponse<T>): T {
    val apiResponse = block()
    val status = apiResponse.status
    if (status.isSuccessful) {
        // A Unit result needs no response body
        @Suppress("UNCHECKED_CAST")
        return when (T::class.java) {
            Unit::class.java -> Unit as T
            else -> checkNotNull(apiResponse.data)
        }
    }
    val apiError = apiResponse.error
    val errorJson =
        apiError?.parseErrorJson()
    if (errorJson == null) {
        throw ApiException(status.message)
    } else {
        throw ApiErrorException(status.message, errorJson.displayMessage)
    }
}
