/*
 * Runs an API call and turns its response into a value or an exception. A failed response throws
 * ApiErrorException carrying the display message if the error body parses, and otherwise throws
 * ApiException with the status description.
 */
package app.sdk

internal suspend inline fun <reified T : Any> resourceFromResponse(
  block: suspend () -> ApiResponse<T>
): T {
    val response = block()
    if (response.status.isSuccess()) {
        // a Unit result is returned without reading the body
        if (Unit::class.java == T::class.java) {
            return Unit as T
        }
        // Successful non-Unit responses must carry data; a null body throws IllegalStateException.
        return response.data ?: error("Required value was null.")
    } else {
        val errorBody = response.errorBody
        val errorJson = if (errorBody != null) {
            ApiErrorMapper.parseErrorJson(errorBody)
        } else {
            null
        }
        val errorMessage = response.status.description
        if (errorJson == null) {
            throw ApiException(errorMessage)
        } else {
            val message = errorJson.displayMessage
            throw ApiErrorException(
                errorMessage,
                message
            )
        }
    }
}
