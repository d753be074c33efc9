package app.sdk

// Runs the request and returns its body, or throws an API error built from the response.
suspend inline fun <reified T : Any> resourceFromResponse(block: suspend () -> ApiResponse<*>): T {
    val response = block()
    return if (response.status.isSuccessful) {
        val data = response.data
        // Unit callers need no body, so a null payload is accepted.
        if (Unit::class.java == T::class.java) {
            Unit as T
        } else {
            checkNotNull(data) as T
        }
    } else {
        val errorBodyString = response.errorBody
        val errorJson = errorBodyString?.parseErrorJson()
        val status = response.status

        // Without a parsable error body, only the status message is thrown.
        errorJson?.let {
            throw ApiErrorException(status.message, errorJson.displayMessage)
        } ?: throw ApiException(status.message)
    }
}
