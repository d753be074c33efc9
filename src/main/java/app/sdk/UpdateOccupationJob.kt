/*
 * Builds a suspend call that sends the occupation name, nested under profile and employment, and
 * fits resourceFromResponse's block type.
 */
package app.sdk

import com.minolia.api.user.json.UserInfoResponse

import com.minolia.api.user.json.UpdateOccupationRequestBody

class UpdateOccupationJob(private val repository: UserRepositoryImpl, private val occupation: Occupation) :
    suspend () -> ApiResponse<UserInfoResponse> {
    override suspend fun invoke() = repository.userApiService.updateOccupation(
        UpdateOccupationRequestBody(
            UpdateOccupationRequestBody.Profile(
                UpdateOccupationRequestBody.Profile.Employment(
                    TypeUtils.occupationName(occupation)
                )
            )
        )
    )
}
