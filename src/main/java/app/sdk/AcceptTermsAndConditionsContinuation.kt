/*
 * Suspending callable that, when invoked, fetches the current user's info from the repository's
 * user API service.
 */
package app.sdk

import com.minolia.api.user.json.UserInfoResponse

class AcceptTermsAndConditionsContinuation(private val repository: UserRepositoryImpl) : suspend () -> ApiResponse<UserInfoResponse> {
    override suspend fun invoke(): ApiResponse<UserInfoResponse> {
        return repository.userApiService.getCurrentUser()
    }
}
