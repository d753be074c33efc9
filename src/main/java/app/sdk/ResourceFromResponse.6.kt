package app.sdk

/**
 * [resourceFromResponse] executes a network call (contained within a suspending lambda)
 * and handles the response.
 * @param block A lambda (expected to make a network call) which returns a [ApiResponse].
 */
suspend inline fun <reified T> resourceFromResponse(crossinline block: suspend () -> ApiResponse<T>): T {
    val response = block()
    return if (response.raw.isSuccessful) {
        // Unit results succeed with no body. Any other type needs a non-null body, or
        // IllegalStateException is thrown.
        if (Unit.javaClass == T::class.java) {
            Unit as T
        } else {
            response.body ?: error("Required value was null.")
        }
    } else {
        val parsedError = response.errorBody?.let {
            parseErrorJson(it)
        }

        val status = response.raw

        // A parsed error body adds its display message. Otherwise only the status code is thrown.
        if (parsedError == null) {
            throw ApiException(status.code)
        } else {
            throw ApiErrorException(status.code, parsedError.displayMessage)
        }
    }
}
