package app.sdk

/**
 * [paginatedResourceFromResponse] executes a network call (contained within a lambda) and handles
 * the response.
 * @param block A lambda (expected to make a network call) which returns a [ApiResponse].
 */
suspend inline fun <reified T> paginatedResourceFromResponse(crossinline block: suspend () -> ApiResponse<T>): T {
    val response = block()
    return if (response.raw.isSuccessful) {
        // Because T is reified, Unit-typed calls can succeed without a body. Other types with a
        // null body throw IllegalStateException.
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

        // With no parsed error, ApiException carries only the status code. Otherwise
        // ApiErrorException also carries the display message.
        if (parsedError == null) {
            throw ApiException(status.code)
        } else {
            throw ApiErrorException(status.code, parsedError.displayMessage)
        }
    }
}
