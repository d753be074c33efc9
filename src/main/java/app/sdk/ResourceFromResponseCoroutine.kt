/*
 * Turns an API call into a suspend function that returns the response body on success and throws
 * on failure.
 */
package app.sdk

inline fun <reified T> resourceFromResponse(
    crossinline request: suspend () -> ApiResponse<T>
): suspend () -> T = {
    val response = request()
    if (response.status.isSuccessful) {
        // Unit-typed calls carry no body to read
        if (Unit.javaClass == T::class.java) Unit as T else checkNotNull(response.body)
    } else {
        // A parsed error body gives ApiErrorException with its error; with no body or no parse
        // result, ApiException carries only the status code.
        val errorBody = response.errorBody
        val error = errorBody?.let { parseErrorJson(it) }

        when (error) {
            null -> throw ApiException(response.status.code)
            else -> throw ApiErrorException(
                status = response.status.code,
                error = error.error
            )
        }
    }
}
