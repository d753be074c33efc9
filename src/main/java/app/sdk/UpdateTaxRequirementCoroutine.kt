/*
 * Holds the tax details for one update and, when invoked, sends them as a single tax obligation
 * through the user API service.
 */
package app.sdk

import com.minolia.api.user.json.UserInfoResponse

import com.minolia.api.user.json.UpdateTaxRequirementRequestBody

// The request of UserRepositoryImpl.submitTaxIdentity
class UpdateTaxRequirementCoroutine(
    private val repository: UserRepositoryImpl,
    private val taxDocType: String,
    private val taxIdentifier: String?,
    private val taxCountry: String?,
    private val doesOptOut: Boolean?,
    private val optOutReason: String?,
) : suspend () -> ApiResponse<UserInfoResponse> {
    /**
     * Every call builds a new body from the captured fields. A null identifier, country, opt-out
     * flag or reason is passed through as null rather than defaulted.
     */
    override suspend fun invoke() = repository.userApiService.updateTaxRequirement(
    UpdateTaxRequirementRequestBody(
        UpdateTaxRequirementRequestBody.TaxObligation(
            type = taxDocType,
            documentNumber = taxIdentifier,
            country = taxCountry,
            exemption = doesOptOut,
            exemptionReason = optOutReason
        )
    )
)
}
