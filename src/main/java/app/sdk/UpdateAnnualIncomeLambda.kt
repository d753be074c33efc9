/*
 * Callable that, when invoked, nests annualIncome inside profile and employment request bodies and
 * sends it through the repository's userApiService, returning the ApiResponse.
 */
package app.sdk

import com.minolia.api.user.json.UserInfoResponse

import com.minolia.api.user.json.UpdateAnnualIncomeRequestBody

class UpdateAnnualIncomeLambda(private val repository: UserRepositoryImpl, private val annualIncome: Int) : suspend () -> ApiResponse<UserInfoResponse> {
    override suspend fun invoke() = repository.userApiService.updateAnnualIncome(
        UpdateAnnualIncomeRequestBody(
            UpdateAnnualIncomeRequestBody.Profile(
                UpdateAnnualIncomeRequestBody.Profile.Employment(annualIncome)
            )
        )
    )
}
