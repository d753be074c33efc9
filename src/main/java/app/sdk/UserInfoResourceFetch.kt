package app.sdk

import com.minolia.api.user.json.UserInfoResponse

/**
 * Runs [block] and, on success, returns the response body. On failure the error body is parsed into an
 * [ApiErrorException] carrying the error's message, or a plain [ApiException] when no error JSON is available.
 */
class UserInfoResourceFetch(private val block: suspend () -> ApiResponse<UserInfoResponse>) {
    suspend operator fun invoke(): UserInfoResponse {
        val response = block()
        // A successful response returns a value, and any other status throws. There is no null
        // result.
        if (response.status.isSuccess()) {
            // A Unit-typed result carries no body, so it is returned without reading one
            @Suppress("UNCHECKED_CAST", "KotlinConstantConditions")
            return if (Unit::class.java == UserInfoResponse::class.java) {
                Unit as UserInfoResponse
            } else {
                // checkNotNull throws IllegalStateException when a successful response carries no
                // data.
                checkNotNull(response.data)
            }
        }
        // A missing error body leaves body null, which falls back to the status message alone.
        val body = response.error?.parseErrorJson()
        throw when (body) {
            null -> ApiException(response.status.message)
            else -> ApiErrorException(response.status.message, body.displayMessage)
        }
    }
}
