/*
 * Runs block and returns the user info body on success, or throws ApiErrorException or
 * ApiException on failure; invoke is an operator, so instances are called like functions.
 */
package app.sdk

import com.minolia.api.user.json.UserInfoResponse

class UserInfoFetch(
    private val block: suspend () -> ApiResponse<com.minolia.api.user.json.UserInfoResponse>,
) {
    suspend operator fun invoke(): com.minolia.api.user.json.UserInfoResponse {
        val response = block()
        return if (response.status.isSuccessful) {
            // Unit-typed responses have no body to read
            if (Unit.javaClass == UserInfoResponse::class.java) {
                Unit as UserInfoResponse
            } else {
                // A successful response with a null body throws IllegalStateException.
                checkNotNull(response.body)
            }
        } else {
            val error = response.errorBody?.parseErrorJson()
            if (error != null) throw ApiErrorException(response.status.message, error.message)
            else throw ApiException(response.status.message)
        }
    }
}
