package app.sdk

import com.minolia.api.error.json.ApiErrorJson

/**
 * Runs [block] and throws an [ApiException] or [ApiErrorException] when the response is not successful.
 */
internal suspend fun resourceFromResponse(block: suspend () -> ApiResponse<*>): Unit {
    val response = block()
    if (response.resource.isSuccess) return Unit
    // A body that parses to an error gives ApiErrorException with its display message. With no
    // body, or none parsed, the result is ApiException with the code only.
    val error: ApiErrorJson.ErrorJson? = response.errorBody?.let(ApiResponse.ErrorBody::parseErrorJson)
    throw when (error) {
        null -> ApiException(response.resource.errorCode)
        else -> ApiErrorException(response.resource.errorCode, error.displayMessage)
    }
}
