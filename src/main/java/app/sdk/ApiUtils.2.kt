package app.sdk

/**
 * Util method for obtaining the response from a given api call.
 */
@Throws(ApiException::class)
suspend inline fun <reified T : Any> resourceFromResponse(block: suspend () -> ApiResponse<T>): T {
    val response = block()
    return if (response.response.isSuccessful) {
        // Unit calls return Unit without reading a body.
        return if (Unit::class.java == T::class.java) {
            Unit as T
        } else {
            // A successful response with no body throws IllegalStateException, not ApiException.
            response.body ?: throw IllegalStateException("Required value was null.")
        }
    } else {
        val message = response.response.message
        val errorJson = response.error?.parseErrorJson()
        // A parsable error body adds its display message; otherwise only the response message is
        // carried.
        if (errorJson != null) {
            throw ApiErrorException(message, errorJson.displayMessage)
        } else {
            throw ApiException(message)
        }
    }
}
