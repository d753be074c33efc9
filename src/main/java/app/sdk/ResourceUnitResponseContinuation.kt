/*
 * Runs an API call that returns no body: success yields Unit, and failure throws ApiException, or
 * ApiErrorException with the parsed error message.
 */
package app.sdk

suspend fun resourceUnitFromResponse(block: suspend () -> ApiResponse<Unit?>): Unit {
    val response = block()
    if (response.status.isSuccessful) {
        return if (Unit.javaClass == Unit::class.java) {
            Unit
        } else {
            checkNotNull(response.body)
        }
    } else {
        // Without an error body, or when parsing yields null, only the status message is kept.
        val errorJson = response.errorBody?.parseErrorJson()
        val statusMessage = response.status.message
        if (errorJson == null) {
            throw ApiException(statusMessage)
        } else {
            throw ApiErrorException(statusMessage, errorJson.message)
        }
    }
}
