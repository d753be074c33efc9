package app.sdk

/**
 * Returns a deferred call. No request is made until the returned lambda is invoked.
 */
internal inline fun <reified Y : Any> resourceFromResponse(
    noinline response: suspend () -> ApiResponse<Y>
): suspend () -> Y = {
    val apiResponse = response()
    if (apiResponse.status.isSuccessful()) {
        // A Unit result needs no body
        if (Unit.javaClass == Y::class.java) {
            @Suppress("UNCHECKED_CAST")
            Unit as Y
        } else {
            // A successful non-Unit response without a body throws IllegalStateException.
            checkNotNull(apiResponse.body)
        }
    } else {
        val body = apiResponse.error?.let { parseErrorJson(it) }
        val status = apiResponse.status
        // With no usable error body, only the status message is thrown.
        if (body == null) {
            throw ApiException(status.message)
        }
        throw ApiErrorException(status.message, body.displayMessage)
    }
}
