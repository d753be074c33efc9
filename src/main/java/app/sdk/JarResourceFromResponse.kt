/*
 * Runs a suspend API call and, on a successful status, returns its body cast to JarResponse; on
 * any other status it throws an exception built from the status.
 */
package app.sdk

import com.minolia.api.jars.json.JarResponse

internal suspend fun jarResourceFromResponse(block: suspend () -> ApiResponse<*>): JarResponse {
    val response = block()
    if (response.status.isSuccess) {
        // A successful response with a null body fails through error() with IllegalStateException.
        @Suppress("UNCHECKED_CAST")
return if (Unit::class.java == JarResponse::class.java) Unit as JarResponse else (response.body ?: error("Required value was null.")) as JarResponse
    } else {
        val error = response.error?.parseErrorJson()
        val status = response.status

        // ApiErrorException is chosen only when the error payload parses and adds its
        // displayMessage.
        throw if (error == null) {
            ApiException(status.message)
        } else {
            ApiErrorException(status.message, error.displayMessage)
        }
    }
}
