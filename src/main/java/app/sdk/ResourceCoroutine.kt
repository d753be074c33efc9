/*
 * Runs a request block whose body is Unit and returns Unit when the response is successful. On
 * failure it throws ApiError with the parsed error text, or ApiException with only the status
 * code.
 */
package app.sdk

suspend fun resourceFromResponse(block: suspend () -> ApiResponse<Unit>): Unit {
    val response = block()

    if (response.response.isSuccessful) {
        return if (Unit::class.java == Unit::class.java) {
            Unit
        } else {
            checkNotNull(response.body)
        }
    }

    val errorJson = response.errorBody?.parseErrorJson()
    val error = response.response

    return if (errorJson == null) {
        throw ApiException(error.code)
    } else {
        throw ApiError(error.code, errorJson.error)
    }
}
