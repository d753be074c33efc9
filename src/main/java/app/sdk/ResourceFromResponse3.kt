package app.sdk

import com.minolia.api.common.json.PaginatedResponse

@Suppress("UNCHECKED_CAST")
internal suspend inline fun <reified T : Any> resourceFromResponse(crossinline block: suspend () -> ApiResponse<T>): Resource<T> = resourceOf {
    val response = block()
    if (response.status.isSuccess) {
        // PaginatedResponse returns the response value cast to T, which is why the unchecked
        // cast is suppressed.
        if (T::class == PaginatedResponse::class) response.value as T
        else checkNotNull(response.value)
    } else {
        val error = response.errorBody?.let(::parseErrorJson)
        val status = response.status
        // A missing or unparsable error body gives only the status code.
        if (error == null)
            throw ApiException(status.statusCode)
        else
            throw ApiErrorException(status.statusCode, error.displayMessage)
    }
}
