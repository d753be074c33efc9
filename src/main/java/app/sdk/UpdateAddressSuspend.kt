/*
 * Wraps one address-update call as a suspend function: invoking it copies the profile's five
 * address fields into an UpdateAddressRequestBody and returns the API response unchanged.
 */
package app.sdk

import com.minolia.api.user.json.UserInfoResponse

import com.minolia.api.user.json.UpdateAddressRequestBody

class UpdateAddressSuspend(private val repository: UserRepositoryImpl, private val profile: DocumentInfo) : suspend () -> ApiResponse<UserInfoResponse> {
    override suspend fun invoke(): ApiResponse<UserInfoResponse> {
        return repository.userApiService.updateAddress(
            UpdateAddressRequestBody(
                UpdateAddressRequestBody.Profile(
                    profile.line1,
                    profile.line2,
                    profile.city,
                    profile.state,
                    profile.postCode
                )
            )
        )
    }
}
