/*
 * Runs a user info API call and returns its body on success. On failure it throws
 * ApiErrorException with the parsed error message, or ApiException with only the status code when
 * no error JSON is parsed.
 */
package app.sdk

import com.minolia.api.error.json.ApiErrorJson
import com.minolia.api.user.json.UserInfoResponse

internal suspend fun resourceFromResponse12(block: suspend () -> ApiResponse<UserInfoResponse>): UserInfoResponse {
    val response: ApiResponse<UserInfoResponse> = block()
    if (response.status.isSuccessful) {
        // A Unit result type has no body to read
        return if (Unit::class.java == UserInfoResponse::class.java) Unit as UserInfoResponse else checkNotNull(response.body)
    }
    val error: ApiErrorJson.ErrorJson? = response.errorBody?.let { it.parseErrorJson() }
    val status: ApiResponse.Status = response.status
    if (error == null) {
        throw ApiException(status.code)
    }
    throw ApiErrorException(status.code, error.message)
}
