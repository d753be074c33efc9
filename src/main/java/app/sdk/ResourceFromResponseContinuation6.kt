package app.sdk

// Builds a call that returns the response body, or throws when the response failed.
internal inline fun <reified T : Any> resourceFromResponseContinuation6(
    crossinline block: suspend () -> ApiResponse<T>,
): suspend () -> T = {
    val response = block()
    if (response.status.isSuccessful) {
        // A Unit result has no body to read.
        if (Unit.javaClass == T::class.java) {
            Unit as T
        } else {
            // A successful response with null data throws IllegalStateException here rather than
            // returning.
            checkNotNull(response.body)
        }
    } else {
        val errorJson = response.errorBody?.let { it.parseErrorJson() }
        // Without a parsed error body, only the status message is reported.
        if (errorJson == null) {
            throw ApiException(response.status.message)
        }
        throw ApiErrorException(
            response.status.message,
            errorJson.message,
        )
    }
}
