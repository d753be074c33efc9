/*
 * Runs an API call and returns its typed result on success; on failure it throws ApiException, or
 * ApiErrorException with the error body's display message when that body parses.
 */
package app.sdk

suspend inline fun <reified T> resourceFromResponse(block: suspend () -> ApiResponse<T?>): T {
    val response = block()
    if (response.status.isSuccessful) {
        // a Unit result has no body to read, any other type requires one
        @Suppress("UNCHECKED_CAST")
        val result: T = if (Unit.javaClass == T::class.java) {
            Unit as T
        } else {
            // A successful response with a null typedResult throws IllegalStateException.
            checkNotNull(response.typedResult)
        }
        return result
    } else {
        // A missing error body, or one that parses to null, leads to the plain ApiException.
        val errorJson = response.errorBody?.parseErrorJson()
        val statusMessage = response.status.message
        if (errorJson == null) {
            throw ApiException(statusMessage)
        } else {
            throw ApiErrorException(statusMessage, errorJson.displayMessage)
        }
    }
}
