package app.sdk

import com.minolia.api.user.json.CreateInvestorProfileBody

/**
 * Country fields and every acknowledgement flag are fixed; only the values in the request vary.
 */
class InvestorProfileCreator(private val repository: UserRepositoryImpl, private val request: Contract.CompleteProfile) {
    suspend fun create() =
        repository.userApi.createInvestorProfile(CreateInvestorProfileBody(
            "USA",
            "USA",
            true,
            request.residency.code,
            when (request.employmentStatus) {
                // This when has no else branch, so a new employment status won't compile until it
                // is mapped here.
                EmploymentStatus.EMPLOYED -> "EMPLOYED"
                EmploymentStatus.SELF_EMPLOYED -> "SELF_EMPLOYED"
                EmploymentStatus.STUDENT -> "STUDENT"
                EmploymentStatus.UNEMPLOYED -> "UNEMPLOYED"
                EmploymentStatus.RETIRED -> "RETIRED"
            },
            request.employmentInfo?.industry?.toIndustryCode(),
            request.employmentInfo?.employerName,
            request.employmentInfo?.occupation?.toOccupationCode(),
            request.annualIncome.toRange().upper,
            request.disclosures.boardCompany?.let { "${it.name}, ${it.symbol}" },
            request.disclosures.brokerAffiliation != null,
            request.disclosures.politicalExposure?.description,
            true,
            true,
            true,
            true,
            true,
            true,
            request.signedBy,
        ))
}
