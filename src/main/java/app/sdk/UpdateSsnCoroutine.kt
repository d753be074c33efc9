/*
 * Sends the value held in request to the user API's SSN update, and is callable as a suspend
 * function that returns the user info response.
 */
package app.sdk

import com.minolia.api.user.json.UserInfoResponse

import com.minolia.api.user.json.UpdateSsnRequestBody

class UpdateSsnCoroutine(private val repository: UserRepositoryImpl, private val request: Password) : suspend () -> ApiResponse<UserInfoResponse> {
    override suspend fun invoke() = repository.userApiService
        .updateSsn(UpdateSsnRequestBody(request.value))
}
