package app.sdk

import com.minolia.api.user.json.UpdateIncomeSourceRequestBody
import com.minolia.api.user.json.UserInfoResponse

/** Saves where the user's income comes from, nested under profile and employment (UserRepositoryImpl.submitPurpose). */
class UpdatePurposeCoroutine(private val repository: UserRepositoryImpl, private val source: IncomeSource?) :
    suspend () -> ApiResponse<UserInfoResponse> {
    override suspend fun invoke() = repository.userApiService.updateIncomeSource(
        UpdateIncomeSourceRequestBody(UpdateIncomeSourceRequestBody.Profile(UpdateIncomeSourceRequestBody.Profile.Employment(source?.name)))
    )
}
