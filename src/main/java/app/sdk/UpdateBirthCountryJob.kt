/*
 * Sends one birth country update to the user API as a suspend function object. The string is
 * wrapped in a nested profile request body, and the service's ApiResponse is returned unchanged,
 * with no handling of success or failure here.
 */
package app.sdk

import com.minolia.api.user.json.UserInfoResponse

import com.minolia.api.user.json.UpdateBirthCountryRequestBody

class UpdateBirthCountryJob(
    private val repository: UserRepositoryImpl,
    private val birthCountry: String
) : suspend () -> ApiResponse<UserInfoResponse> {

    /**
     * Sends the user's birth country to the user API.
     */
    override suspend fun invoke(): ApiResponse<UserInfoResponse> =
        repository.userApiService.updateBirthCountry(
            UpdateBirthCountryRequestBody(
                profile = UpdateBirthCountryRequestBody.Profile(
                    birthCountry = birthCountry
                )
            )
        )
}
