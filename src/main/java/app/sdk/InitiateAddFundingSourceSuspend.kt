/*
 * Calls the repository's API service with a new request for the stored customer each time it is
 * invoked, and returns the API response.
 */
package app.sdk

import com.minolia.api.pnpl.json.InitiateAddFundingSourceRequest
import com.minolia.api.pnpl.json.InitiateAddFundingSourceResponse

/**
 * Starts adding a funding source through the PNPL API.
 */
class InitiateAddFundingSourceSuspend(
    private val repository: PnplRepositoryImpl,
    private val customerId: String
) : suspend () -> ApiResponse<InitiateAddFundingSourceResponse> {
    /**
     * The customer ID is sent together with a fixed URL.
     */
    override suspend fun invoke() = repository.pnplApiService.initiateAddFundingSource(
    InitiateAddFundingSourceRequest(
        customerId,
        "https://app.example/funding-source/"
    )
)
}
