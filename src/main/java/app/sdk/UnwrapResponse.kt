/*
 * Runs an API call and returns its body, or throws ApiErrorException when the error body parses
 * and ApiException otherwise.
 */
package app.sdk

internal suspend inline fun <reified T : Any> unwrapResponse(block: suspend () -> ApiResponse<T>): T {
    val response = block()

    return if (response.status.isSuccessful) {
        // For Unit results the body is ignored; otherwise a missing body throws
        // IllegalStateException.
        if (Unit.javaClass == T::class.java) Unit as T else response.body ?: error("Required value was null.")
    } else {
        val errorJson = response.errorBody?.parseErrorJson()
        val status = response.status
        throw if (errorJson == null) {
            ApiException(status.message)
        } else {
            ApiErrorException(status.message, errorJson.message)
        }
    }
}
