package app.sdk

/**
 * Reified counterpart that reads response.response and error. When T is Unit it returns Unit
 * without reading the body, so a successful empty-bodied response still succeeds. Parsed errors
 * surface displayMessage.
 */
suspend inline fun <reified T> resourceFromResponseSuspend(block: suspend () -> ApiResponse<T>): T {
    val response = block()
    return if (response.response.isSuccessful) {
        if (Unit.javaClass == T::class.java) @Suppress("UNCHECKED_CAST") (Unit as T) else response.body ?: error("Required value was null.")
    } else {
        val errorJson = response.error?.parseErrorJson()
        val errorMessage = response.response.message
        if (errorJson != null) {
            throw ApiErrorException(errorMessage, errorJson.displayMessage)
        } else throw ApiException(errorMessage)
    }
}
