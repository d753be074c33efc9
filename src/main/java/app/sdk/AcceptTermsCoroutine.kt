package app.sdk

import com.minolia.api.user.json.AcceptTermsAndConditionsRequestBody

/**
 * Always sends acceptance as true; this call cannot decline the terms.
 */
suspend fun UserRepositoryImpl.acceptTermsAndConditions() =
    userApiService.acceptTermsAndConditions(AcceptTermsAndConditionsRequestBody(true))
