/*
 * Runs an API call and returns on success; otherwise it throws ApiErrorException when the error
 * body parses, or ApiException otherwise.
 */
package app.sdk

suspend fun resourceFromResponse(block: suspend () -> ApiResponse<*>) {
    val response = block()
    if (response.status.isSuccess) return

    val errorJson = response.errorBody?.let { parseErrorJson(it) }
    val status = response.status
    errorJson?.let { throw ApiErrorException(status.description, it.displayMessage) }
    throw ApiException(status.description)
}
