/*
 * Generic form of response unwrapping: a successful call returns its data, or Unit when T is Unit
 * without reading data; failures throw ApiErrorException or ApiException.
 */
package app.sdk

/**
 * T is reified so that T::class can be compared with Unit at runtime.
 */
internal suspend inline fun <reified T : Any> ResourceFromResponse(response: suspend () -> ApiResponse<T>): T {
    val resp = response()
    return if (resp.status.isSuccess()) {
        @Suppress("UNCHECKED_CAST") if (Unit::class == T::class) Unit as T else (resp.data
            ?: throw IllegalStateException("Required value was null."))
    } else {
        val error = resp.error?.parseErrorJson()
        val status = resp.status
        if (error != null) throw ApiErrorException(status.message, error.displayMessage)
        throw ApiException(status.message)
    }
}
