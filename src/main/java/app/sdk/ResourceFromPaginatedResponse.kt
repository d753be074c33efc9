package app.sdk

import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.error.json.ApiErrorJson
import retrofit2.Response

/**
 * Runs [request] and returns its body. On failure it throws an API exception
 * with the HTTP status code and, if the error body can be parsed, its message.
 */
suspend fun resourceFromPaginatedResponse(
    request:
        suspend () -> Response<PaginatedResponse<*>>,
): PaginatedResponse<*> {
    // Request exceptions are not wrapped and reach the caller as thrown.
    val response = request()

    return when (true) {
        response.isSuccessful -> {
            // A Unit result has no body to read
            if (Unit.javaClass.equals(PaginatedResponse::class.java)) {
                Unit as PaginatedResponse<*>
            } else {
                // A null body on a successful response throws IllegalStateException.
                checkNotNull(response.body())
            }
        }
        else -> {
            // Handle failure
            val errorResponse: ApiErrorJson.ErrorJson? = response.errorBody()?.let {
                it.parseErrorJson()
            }
            when (errorResponse) {
                // Falls back to the bare status code when no error JSON is available.
                null -> throw ApiException(response.code())
                else -> throw ApiErrorException(response.code(), errorResponse.message)
            }
        }
    }
}
