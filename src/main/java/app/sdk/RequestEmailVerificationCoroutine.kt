package app.sdk

import com.minolia.api.user.json.RequestEmailVerificationRequestBody

/**
 * Wraps the email in the request body and returns whatever the service call returns.
 */
suspend fun UserRepositoryImpl.requestEmailVerificationCoroutine(email: String) = userApiService.requestEmailVerification(RequestEmailVerificationRequestBody(email))
