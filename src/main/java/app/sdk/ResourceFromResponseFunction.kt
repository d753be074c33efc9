/*
 * Runs an API call and turns its response into a value or an exception. A successful response
 * returns its body: a non-null body is required unless the requested type is PaginatedResponse. A
 * failed response whose error body parses to an error throws ApiErrorException with that error's
 * display message; otherwise it throws ApiException with the status message.
 */
package app.sdk

import com.minolia.api.common.json.PaginatedResponse

internal suspend inline fun <reified T : Any> resourceFromResponse(method: suspend () -> ApiResponse<T>): T {
    val response = method()

    return if (response.status.isSuccessful) {
        // The reified type check is exact class equality, so a subclass of PaginatedResponse still
        // goes through the null check.
        if (T::class.java == PaginatedResponse::class.java) {
            @Suppress("UNCHECKED_CAST")
            response.body as T
        } else {
            response.body
                ?: error("Required value was null.")
        }
    } else {
        // A missing error body and one that fails to parse both lead to the plain ApiException.
        response.errorBody?.parseErrorJson().let { error ->
            val errorStatus = response.status

            if (error == null) {
                throw ApiException(
                    errorStatus.message,
                )
            } else {
                throw ApiErrorException(
                    errorStatus.message,
                    error.displayMessage,
                )
            }
        }
    }
}
