/*
 * Wraps an API call so the returned suspend function yields the response body directly and throws
 * when the status is unsuccessful.
 */
package app.sdk

internal inline fun <reified T> resourceFromResponseWrapper(
    noinline apiCall: suspend () -> ApiResponse<T>
): suspend () -> T = {
    apiCall()
        .let {
            if (it.status.isSuccessful) {
                // a Unit result has no body to read
                if (Unit.javaClass == T::class.java) Unit as T else checkNotNull(it.body)
            } else {
                // parse error from json
                val errorJson = it.errorBody?.parseErrorJson()
                val status = it.status
                // With no error body, or one that can't be parsed, the result is an ApiException
                // with the status message. A parsed error also carries its message as the display
                // text.
                when {
                    errorJson == null -> {
                        throw ApiException(
                            message = status.message
                        )
                    }
                    else -> throw ApiErrorException(
                        message = status.message,
                        displayMessage = errorJson.message
                    )
                }
            }
        }
}
