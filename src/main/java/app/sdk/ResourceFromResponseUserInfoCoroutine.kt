/*
 * Runs the user-info API call and returns its body, or throws when the status is not successful.
 */
package app.sdk

import com.minolia.api.user.json.UserInfoResponse

class ResourceFromResponseUserInfoCoroutine(
    val block: suspend () -> ApiResponse<UserInfoResponse>
) {
    suspend operator fun invoke(): UserInfoResponse {
        val resp = block()
        if (resp.status.isSuccessful) {
            return checkNotNull(resp.body)
        } else {
            val errJson =
                resp.errorBody?.let {
                    it.parseErrorJson()
                }

            // ApiErrorException is thrown only when the error body parses to a non-null result. A
            // missing error body, or one that parses to null, falls back to ApiException with the
            // status message.
            throw errJson?.let {
                ApiErrorException(resp.status.message, errJson.message)
            } ?: ApiException(resp.status.message)
        }
    }
}
