/*
 * Turns a suspend API call into a suspend function that returns its payload on success and throws
 * on failure.
 */
package app.sdk

inline fun <reified T> resourceFromResponse(noinline block: suspend () -> ApiResponse<T>): suspend () -> T = {
    val response = block()
    if (response.status.isSuccessful) {
        // A Unit result has no body to read.
        if (Unit.javaClass == T::class.java) {
            Unit as T
        } else {
            // Success without data throws IllegalStateException here.
            checkNotNull(response.data)
        }
    } else {
        val errorJson = response.errorBody?.let { parseErrorJson(it) }
        val status = response.status
        // An unparsable or missing error body yields ApiException carrying only the status code.
        if (errorJson == null) {
            throw ApiException(status.code)
        }
        throw ApiErrorException(
            status.code,
            errorJson.message,
        )
    }
}
