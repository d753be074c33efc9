/*
 * Runs the given API call and returns its UserInfoResponse body, raising an exception when the
 * status is not successful.
 */
package app.sdk

import com.minolia.api.user.json.UserInfoResponse

class UserInfoResourceLambda(private val block: suspend () -> ApiResponse<UserInfoResponse>): suspend () -> UserInfoResponse {
	override suspend operator fun invoke(): UserInfoResponse{
		val response = block()
		if (!response.status.isSuccessful) {
			// If there is no error body or it parses to null, ApiException is thrown with the
			// status message alone.
			val error = response.errorBody?.let { it.parseErrorJson() }
			if (error == null) throw ApiException(response.status.message)
			else throw ApiErrorException(response.status.message, error.message)
		}
		// A successful status with a null body throws IllegalStateException.
		return response.body ?: throw IllegalStateException(
			"Required value was null.".toString())
	}
}
