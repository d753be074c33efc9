/*
 * Suspend call that sends the given country code, nested in a profile body, to the user API's
 * citizenship update and returns the API's response.
 */
package app.sdk

import com.minolia.api.user.json.UpdateCitizenshipRequestBody
import com.minolia.api.user.json.UserInfoResponse

/** Saves the user's country of citizenship (UserRepositoryImpl.submitCountry). */
class UpdateCountryCoroutine(private val repository: UserRepositoryImpl, private val countryCode: String) :
    suspend () -> ApiResponse<UserInfoResponse> {
    override suspend fun invoke() =
        repository.userApiService.updateCitizenship(UpdateCitizenshipRequestBody(UpdateCitizenshipRequestBody.Profile(countryCode)))
}
