package app.sdk

import com.minolia.api.user.json.UpdateSsnRequestBody

/**
 * request.value is sent unchanged as the SSN in the body.
 */
suspend fun updateSsnCoroutine(repository: OnboardingRepository, request: Password) = repository.userApiService
        .updateSsn(UpdateSsnRequestBody(request.value))
