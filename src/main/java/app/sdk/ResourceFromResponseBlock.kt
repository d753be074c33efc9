/*
 * Runs an API call and returns its body on success, or Unit for Unit types. It throws
 * IllegalStateException on a missing body. Otherwise it throws ApiErrorException with the parsed
 * error message, or ApiException when none parses.
 */
package app.sdk

suspend inline fun <reified T : Any> resourceFromResponseBlock(block: suspend () -> ApiResponse<T>): T {
    val response = block()
    if (response.status.isSuccessful) {
        // Unit responses have no body to read
        return if (Unit.javaClass == T::class.java) Unit as T else checkNotNull(response.body)
    }
    val responseErrorBody = response.errorBody
    val error = if (responseErrorBody != null) responseErrorBody.parseErrorJson() else null
    val status = response.status
    if (error == null) {
        throw ApiException(status.message)
    }
    throw ApiErrorException(status.message, error.message)
}
