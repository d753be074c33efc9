package app.sdk

import com.minolia.api.user.json.UpdateEmailRequestBody

/**
 * Wraps the new address in a request body and returns whatever updateEmail returns.
 */
suspend fun updateEmailAddress(repository: UserRepositoryImpl, email: String) =
    repository.userApiService.updateEmail(UpdateEmailRequestBody(email))
