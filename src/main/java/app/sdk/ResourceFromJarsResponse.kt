package app.sdk

import com.minolia.api.error.json.ApiErrorJson
import com.minolia.api.jars.json.GetJarsResponse
import retrofit2.Response

/**
 * Runs [request] and returns its body. On failure it throws an API exception
 * with the HTTP status code and, if the error body can be parsed, its message.
 */
suspend fun resourceFromJarsResponse(
    request:
        suspend () -> Response<GetJarsResponse>,
): GetJarsResponse {
    // Exceptions from the request itself propagate unchanged.
    val response = request()

    return when (true) {
        response.isSuccessful -> {
            // A Unit result has no body to read
            if (Unit.javaClass.equals(GetJarsResponse::class.java)) {
                Unit as GetJarsResponse
            } else {
                // A successful response with a null body throws IllegalStateException instead of
                // returning null.
                checkNotNull(response.body())
            }
        }
        else -> {
            // Handle failure
            val errorResponse: ApiErrorJson.ErrorJson? = response.errorBody()?.let {
                it.parseErrorJson()
            }
            when (errorResponse) {
                // No error body, or one that parses to null, yields an exception carrying only the
                // status code.
                null -> throw ApiException(response.code())
                else -> throw ApiErrorException(response.code(), errorResponse.message)
            }
        }
    }
}
