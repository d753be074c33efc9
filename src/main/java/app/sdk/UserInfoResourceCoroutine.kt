/*
 * Runs a user-info request block and returns its body on success, throwing IllegalStateException
 * if that body is null. Failures throw ApiError with the parsed error text, or ApiException with
 * only the status code.
 */
package app.sdk

import com.minolia.api.user.json.UserInfoResponse

suspend fun userInfoResourceFromResponse(block: suspend () -> ApiResponse<UserInfoResponse>): UserInfoResponse {
    val response = block()

    if (response.response.isSuccessful) {
        return if (Unit::class.java == UserInfoResponse::class.java) {
            Unit as UserInfoResponse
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
