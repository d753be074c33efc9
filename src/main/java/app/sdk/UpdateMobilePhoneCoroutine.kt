/*
 * Wraps the given phone number in an update request whose profile sets only the mobile phone, then
 * sends it through the repository's user API. The ApiResponse with the user info comes back
 * unchecked, so the caller handles status and errors.
 */
package app.sdk

import com.minolia.api.user.json.UserInfoResponse

import com.minolia.api.user.json.UpdateMobilePhoneRequestBody

class UpdateMobilePhoneCoroutine(
    private val repository: UserRepositoryImpl,
    private val phoneNumber: String,
) : suspend () -> ApiResponse<UserInfoResponse> {

    override suspend fun invoke(): ApiResponse<UserInfoResponse> {
        val updateMobilePhoneRequestBody = UpdateMobilePhoneRequestBody(
            profile = UpdateMobilePhoneRequestBody.Profile(
                mobilePhone = phoneNumber
            )
        )

        return repository.userApiService.updateMobilePhone(
            body = updateMobilePhoneRequestBody
        )
    }

}
