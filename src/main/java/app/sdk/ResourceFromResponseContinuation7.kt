/*
 * Runs an API call and unwraps it: on success it returns the body, and otherwise it throws an
 * exception carrying the status message and, when present, the parsed error message.
 */
package app.sdk

suspend inline fun <reified T : Any> resourceFromResponse(call: suspend () -> ApiResponse<T>): T {
    val response = call()

    if (response.status.isSuccess()) {
        // Unit calls have no body to require
        return if (Unit::class.java == T::class.java) Unit as T else checkNotNull(response.body)
    }

    val apiMessage = response.errorBody?.parseErrorJson()

    throw when {
        apiMessage == null -> ApiException(response.status.message)
        else -> ApiErrorException(response.status.message, apiMessage.displayMessage)
    }
}
