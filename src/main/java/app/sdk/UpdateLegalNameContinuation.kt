/*
 * Callable that sends the first, middle and last name from an Address2 to the user API as a legal
 * name profile update.
 */
package app.sdk

import com.minolia.api.user.json.UserInfoResponse

import com.minolia.api.user.json.UpdateLegalNameRequestBody

/**
 * Returns the updated user.
 */
class UpdateLegalNameContinuation(private val repository: UserRepositoryImpl, private val legalName: Address2) : suspend () -> ApiResponse<UserInfoResponse> {
    override suspend fun invoke(): ApiResponse<UserInfoResponse> {
    // Only the three name fields are copied, and the response is returned without any check of its
    // status.
    val body = UpdateLegalNameRequestBody(
        profile = UpdateLegalNameRequestBody.Profile(
            firstName = legalName.firstName,
            middleName = legalName.middleName,
            lastName = legalName.lastName
        )
    )
    return repository.userApiService.updateLegalName(body)
}
}
