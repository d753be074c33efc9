/*
 * Runs the given request and turns its response into user info. A successful status yields the
 * body, and any other status is thrown.
 */
package app.sdk

import com.minolia.api.error.json.ApiErrorJson
import com.minolia.api.user.json.UserInfoResponse

// Body of the suspend lambda built by resourceFromResponse in ApiUtils.kt
@Suppress("UNCHECKED_CAST")
internal suspend fun resourceFromResponseCoroutine3(block: suspend () -> ApiResponse<UserInfoResponse>): UserInfoResponse {
    val response = block()

    if (response.status.isSuccessful) {
        return if (Unit.javaClass == UserInfoResponse::class.java) {
            Unit as UserInfoResponse
        } else {
            // A successful response without a body fails here with IllegalStateException.
            checkNotNull(response.body)
        }
    } else {
        val errorJson: ApiErrorJson.ErrorJson? = response.errorBody?.let { it.parseErrorJson() }

        val status = response.status
        // Without parsed error JSON, only the status message is thrown; otherwise the server's
        // message is thrown with it.
        when (errorJson) {
            null -> {
                throw ApiException(status.message)
            }
            else -> {
                throw ApiErrorException(status.message, errorJson.message)
            }
        }

    }
}
