package app.sdk

import com.minolia.api.error.json.ApiErrorJson
import com.minolia.api.user.json.UserInfoResponse
import retrofit2.Response

/**
 * Runs [request] and returns its body. On failure it throws an API exception
 * with the HTTP status code and, if the error body can be parsed, its message.
 */
suspend fun resourceFromUserInfoResponse(
    request:
        suspend () -> Response<UserInfoResponse>,
): UserInfoResponse {
    // Anything the request throws is not caught here.
    val response = request()

    return when (true) {
        response.isSuccessful -> {
            // A Unit result has no body to read
            if (Unit.javaClass.equals(UserInfoResponse::class.java)) {
                Unit as UserInfoResponse
            } else {
                // Success with an empty body fails with IllegalStateException, so callers never
                // receive null.
                checkNotNull(response.body())
            }
        }
        else -> {
            // Handle failure
            val errorResponse: ApiErrorJson.ErrorJson? = response.errorBody()?.let {
                it.parseErrorJson()
            }
            when (errorResponse) {
                // Without a parsed error body, the exception holds just the HTTP status code.
                null -> throw ApiException(response.code())
                else -> throw ApiErrorException(response.code(), errorResponse.message)
            }
        }
    }
}
