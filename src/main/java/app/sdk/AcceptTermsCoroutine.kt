/*
 * A suspend function object that, when invoked, sends an acceptance request carrying true to the
 * user API and returns the response.
 */
package app.sdk

import com.minolia.api.user.json.UserInfoResponse

import com.minolia.api.user.json.AcceptTermsAndConditionsRequestBody

class AcceptTermsCoroutine(private val repository: UserRepositoryImpl) : suspend () -> ApiResponse<UserInfoResponse> {
    override suspend fun invoke() = repository.userApiService.acceptTermsAndConditions(AcceptTermsAndConditionsRequestBody(true))
}
