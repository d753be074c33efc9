/*
 * Runs a request whose success has no body to return; failures throw with the status code and,
 * when the error body parses, its display message.
 */
package app.sdk

suspend fun resourceFromResponse(request: suspend () -> ApiResponse<Unit>) {
    val response = request()
    if (response.status.isSuccessful()) {
        return
    }
    val parsed = response.errorBody?.parseErrorJson()
    val status = response.status
    if (parsed == null) {
        throw ApiException(status.code)
    } else {
        throw ApiErrorException(status.code, parsed.displayMessage)
    }
}
