package app.sdk

// Builds a call that returns the response body, or throws when the response failed.
internal inline fun <reified T : Any> resourceFromResponse(
    crossinline block: suspend () -> HttpResponse<T>,
): suspend () -> T = {
    val response = block()
    if (response.status.isSuccess()) {
        // A Unit result has no body to read.
        if (Unit.javaClass == T::class.java) {
            Unit as T
        } else {
            // A successful response with null data throws IllegalStateException here rather than
            // returning.
            checkNotNull(response.responseData)
        }
    } else {
        val errorJson = response.error?.let { parseErrorJson(it) }
        // Without a parsed error body, only the status message is reported.
        if (errorJson == null) {
            throw ApiException(response.status.message)
        }
        throw ApiErrorException(
            displayMessage = response.status.message,
            errorMessage = errorJson.displayMessage,
        )
    }
}
