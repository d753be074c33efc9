package app.sdk

import com.minolia.api.user.json.UpdateMobilePhoneRequestBody

/** Asks the server whether a mobile number may be used to sign up; nothing is saved (UserRepositoryImpl.fetchSignupData). */
class FetchSignupDataCoroutine(private val repository: UserRepositoryImpl, private val mobilePhone: String) : suspend () -> ApiResponse<Unit> {
    override suspend fun invoke() =
        repository.userApiService.validateMobilePhone(UpdateMobilePhoneRequestBody(UpdateMobilePhoneRequestBody.Profile(mobilePhone)))
}
