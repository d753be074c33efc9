/*
 * Fetches the required documents as a callable suspend function, asking the user API service for
 * the "kyc" set.
 */
package app.sdk

import com.minolia.api.user.json.RequiredKycDocumentsResponseBody

/**
 * Implements the suspend function type, so callers invoke an instance directly as a function.
 */
class RequiredKycDocumentsFetch(
    private val repository: UserRepositoryImpl
) : suspend () -> ApiResponse<RequiredKycDocumentsResponseBody> {

    override suspend fun invoke(): ApiResponse<RequiredKycDocumentsResponseBody> {
        return repository.userApiService.getRequiredKycDocuments("kyc")
    }
}
