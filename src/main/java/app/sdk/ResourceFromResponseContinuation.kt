package app.sdk

/**
 * Success returns without reading the body; every non-success status ends in a throw.
 */
suspend fun awaitResourceFromResponse(source: suspend () -> ApiResponse<*>) {
    val response = source()
    if (response.status.isSuccessful) {
        return
    }
    // Without a parsable error body only the status code is reported
    val errorJson = response.errorBody?.parseErrorJson()
        ?: throw ApiException(response.status.code)
    throw ApiErrorException(response.status.code, errorJson.message)
}
