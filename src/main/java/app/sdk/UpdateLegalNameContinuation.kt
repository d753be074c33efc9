package app.sdk

import com.minolia.api.user.json.UpdateLegalNameRequestBody

/**
 * Returns the API's LegalName response rather than the argument; firstName is sent as givenNames.
 */
suspend fun UserRepositoryImpl.updateLegalName(legalName: LegalName): ApiResponse<LegalName> {
    val body = UpdateLegalNameRequestBody(
        profile = UpdateLegalNameRequestBody.Profile(
            givenNames = legalName.firstName,
            middleNames = legalName.middleNames,
            lastName = legalName.lastName
        )
    )
    return userApiService.updateLegalName(body)
}
