/*
 * Creates an investor profile by turning a completed profile contract into a request body and
 * sending it through the repository's user API service. It is a suspend function object that
 * returns the raw API response. Both country fields and the agreement flags are fixed values, and
 * the other fields come from the contract.
 */
package app.sdk

import com.minolia.api.user.json.InvestorProfileResponse

import com.minolia.api.user.json.CreateInvestorProfileBody

class InvestorProfileCreator(private val repository: UserRepositoryImpl, private val request: Contract.CompleteProfile) :
    suspend () -> ApiResponse<InvestorProfileResponse> {
    override suspend fun invoke() =
        repository.userApiService.createInvestorProfile(CreateInvestorProfileBody(
            "USA",
            "USA",
            true,
            request.residency.value,
            when (request.employmentStatus) {
                EmploymentStatus.EMPLOYED -> "EMPLOYED"
                EmploymentStatus.SELF_EMPLOYED -> "SELF_EMPLOYED"
                EmploymentStatus.STUDENT -> "STUDENT"
                EmploymentStatus.UNEMPLOYED -> "UNEMPLOYED"
                EmploymentStatus.RETIRED -> "RETIRED"
                EmploymentStatus.HOME_MAKER -> "HOME_MAKER"
            },
            request.employmentInfo?.industry?.industryName,
            request.employmentInfo?.employerName,
            request.employmentInfo?.occupation?.let(TypeUtils::occupationName),
            request.annualIncome.endInclusive.amount.toInt(),
            request.disclosures.removed?.let { "${it.name}, ${it.symbol}" },
            request.disclosures.broker != null,
            request.disclosures.added?.description,
            true,
            true,
            true,
            true,
            true,
            true,
            request.signedBy,
        ))
}
