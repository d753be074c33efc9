/*
 * Calls the supplied request and returns the user info body when the status is successful.
 * Otherwise it throws ApiErrorException with the parsed error's message field, or ApiException
 * with only the status code if the error body is missing or cannot be parsed.
 */
package app.sdk

import com.minolia.api.user.json.UserInfoResponse

class UserInfoResponseCoroutine(private val resourceSource: suspend () -> ApiResponse<UserInfoResponse>) : suspend () -> UserInfoResponse {
    override suspend fun invoke(): UserInfoResponse {
        val it = resourceSource()
        if (it.status.isSuccessful) {
            // A Unit result type needs no body
            val value = Unit as Any
            if (value is UserInfoResponse) {
                return value
            }
            // checkNotNull throws IllegalStateException when a successful response has no body.
            return checkNotNull(it.body)
        } else {
            val errorJson = it.errorBody?.parseErrorJson()
            val status = it.status
            if (errorJson != null) throw ApiErrorException(status.code, errorJson.message) else throw ApiException(status.code)
        }
    }
}
