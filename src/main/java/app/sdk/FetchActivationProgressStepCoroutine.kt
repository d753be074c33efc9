/*
 * Wraps the user API's progress request as a suspend function value.
 */
package app.sdk

import com.minolia.api.user.json.UserProgressResponse

class FetchActivationProgressStepCoroutine(private val repository: UserRepositoryImpl) : suspend () -> ApiResponse<UserProgressResponse> {
    override suspend fun invoke() = repository.userApiService.getUserProgress()
}
