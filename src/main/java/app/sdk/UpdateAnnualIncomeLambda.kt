package app.sdk

import com.minolia.api.user.json.UpdateAnnualIncomeRequestBody

/**
 * Nests the income under profile and employment, as the request body requires.
 */
suspend fun UserRepositoryImpl.updateAnnualIncomeLambda(annualIncome: Int) =
    userApiService.updateAnnualIncome(
        UpdateAnnualIncomeRequestBody(
            UpdateAnnualIncomeRequestBody.Profile(
                UpdateAnnualIncomeRequestBody.Profile.Employment(annualIncome)
            )
        )
    )
