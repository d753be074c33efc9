/*
 * Runs a suspending user-info request and unwraps it. A successful status returns the body, typed
 * as Any. A failure throws ApiErrorException with the parsed error's displayMessage, or
 * ApiException when there is no parsed error.
 */
package app.sdk

import com.minolia.api.user.json.UserInfoResponse

class UserInfoResourceFunction(private val function: suspend () -> ApiResponse<UserInfoResponse>) {
    suspend operator fun invoke(): Any {
        val response = function()
        return if (response.status.isSuccessful) {
            if (Unit::class.java == UserInfoResponse::class.java) {
                Unit as UserInfoResponse
            }
            else {
                // A successful response with no body throws IllegalStateException.
                checkNotNull(response.body)
            }
        }
        else {
            val apiError = response.error?.let(::parseErrorJson)
            val status = response.status
            if (apiError == null) {
                throw ApiException(status.message)
            }
            else {
                throw ApiErrorException(status.message, apiError.displayMessage)
            }
        }
    }
}
