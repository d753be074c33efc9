/*
 * When invoked, sends a gender update through the user API service, mapping the enum to the
 * lowercase string the request body carries.
 */
package app.sdk

import com.minolia.api.user.json.UserInfoResponse

import com.minolia.api.user.json.UpdateGenderRequestBody

class UpdateGenderCoroutine(
    private val repository: UserRepositoryImpl,
    private val gender: Gender?,
) : suspend () -> ApiResponse<UserInfoResponse> {
    override suspend fun invoke() = repository.userApiService.updateGender(
    UpdateGenderRequestBody(
        profile = UpdateGenderRequestBody.Profile(
            when (gender) {
                // A null gender, or any value not listed, still sends the request, with a null
                // profile value.
                Gender.FEMALE -> "female"
                Gender.MALE -> "male"
                Gender.OTHER -> "other"
                else -> null
            },
        ),
    ),
)
}
