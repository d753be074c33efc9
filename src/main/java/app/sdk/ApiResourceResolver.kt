/*
 * Runs one API call and maps its response to T: success yields Unit or the body, failure throws an
 * exception.
 */
package app.sdk

import com.minolia.api.error.json.ApiErrorJson

@Suppress("UNCHECKED_CAST")
internal suspend inline fun <reified T> resourceFromResponse(
    block: suspend () -> ApiResponse,
): T {
    val response = block()
    return if (response.raw.isSuccessful) {
        // A Unit result has no body to read
        if (Unit.javaClass == T::class.java) {
            Unit as T
        } else {
            // A successful response with a null body throws IllegalStateException here.
            checkNotNull(response.body) as T
        }
    } else {
        // Errors that parse keep their display message; otherwise only the HTTP message is thrown.
        val errorJson: ApiErrorJson.ErrorJson? = response.errorBody?.parseErrorJson()
        if (errorJson != null) {
            throw ApiErrorException(response.raw.message, errorJson.displayMessage)
        } else {
            throw ApiException(response.raw.message)
        }
    }
}
