package app.sdk

suspend inline fun <reified T : Any> resourceFromResponse(
    request: suspend () -> ApiResponse<T>
): T {
    val response = request()
    return when {
        // In case of successful response, attempt to return value from body.
        response.status.isSuccess() ->
            // Unit-typed results carry no body.
            if (Unit.javaClass == T::class.java) {
                Unit as T
            } else {
                // A successful non-Unit response with a null body throws IllegalStateException.
                response.body ?: error("Required value was null.")
            }
        else -> {
            // When the error body is null, errorJson stays null and the plain ApiException is
            // thrown.
            val errorJson = response.errorBody?.let { parseErrorJson(it) }
            val status = response.status
            if (errorJson == null) {
                // Didn't find any json error field to use.
                throw ApiException(status.message)
            }
            // Yes, we found the json error field!
            throw ApiErrorException(status.message, errorJson.displayMessage)
        }
    }
}
