package app.sdk

import com.minolia.api.error.json.ApiErrorJson

private suspend inline fun <reified T> resourceFromResponse(
    crossinline block: suspend () -> ApiResponse<T>
): FinaResource<T> = resourceOf {
    val apiResponse = block()
    if (apiResponse.status.isSuccessful()) {

        // Calls without a response body resolve to Unit
        if (Unit.javaClass == T::class.java) {
            @Suppress("UNCHECKED_CAST")
            Unit as T
        } else {
            // A successful non-Unit response with null data throws IllegalStateException.
            checkNotNull(apiResponse.data)
        }
    } else {
        val errorJson: ApiErrorJson.ErrorJson? = apiResponse.errorBody?.parseErrorJson()
        val status = apiResponse.status
        // An absent or unparseable error body leaves only the status code to report.
        if (errorJson == null) {
            throw ApiException(status.code)
        } else {
            throw ApiErrorException(status.code, errorJson.message)
        }
    }
}
