/*
 * Runs an API call and turns its response into a plain value or an exception: a successful status
 * returns the body, or Unit when the body is null, and a failure throws.
 */
package app.sdk


class ResourceFromResponse10(
    val block: suspend () -> ApiResponse<*>,
) {
    suspend operator fun invoke(): Any {
        val result = block()
        return if (result.status.isSuccessful) {
            // A Unit result needs no response body
            var value: Any = Unit
            if (result.body != null) {
                value = checkNotNull(result.body)
            }
            value
        } else {
            val errorJson = result.errorBody?.let { it.parseErrorJson() }
            val resource = result.status
            // With no error body, or one that parses to null, only the status message is thrown;
            // otherwise the parsed error message is added.
            if (errorJson == null) {
                throw ApiException(resource.message)
            } else {
                throw ApiErrorException(resource.message, errorJson.message)
            }
        }
    }
}
