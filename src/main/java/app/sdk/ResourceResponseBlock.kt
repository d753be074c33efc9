/*
 * Runs the request and returns its data on success; otherwise it throws ApiErrorException with the
 * parsed message, or ApiException with the status code.
 */
package app.sdk

suspend inline fun <reified T> resourceFromResponse(domainResponseFactory: suspend () -> ApiResponse<T>): T {
    val response = domainResponseFactory()
    if (response.status.isSuccessful()) {
        // A Unit result needs no response body
        if (T::class == Unit::class) {
            return Unit as T
        }
        // A successful non-Unit response with null data fails checkNotNull.
        return checkNotNull(response.data)
    }

    val error = response.errorBody?.parseErrorJson()
    if (error != null) {
        throw ApiErrorException(response.status.code, error.displayMessage)
    }

    throw ApiException(response.status.code)
}
