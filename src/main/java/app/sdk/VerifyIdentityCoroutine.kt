/*
 * Suspending call that sends the new password's value in an update request and returns the API's
 * Unit response.
 */
package app.sdk

import com.minolia.api.user.json.UpdatePasswordRequestBody

/** Replaces the signed-in user's password (UserRepositoryImpl.updatePassword). */
class VerifyIdentityCoroutine(private val repository: UserRepositoryImpl, private val password: Password) : suspend () -> ApiResponse<Unit> {
    override suspend fun invoke() = repository.userApiService.updatePassword(UpdatePasswordRequestBody(password.value))
}
