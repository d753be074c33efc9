package app.sdk

import com.minolia.api.pnpl.json.InitiateAddFundingSourceRequest

/**
 * Starts adding a funding source through the PNPL API.
 */
suspend fun initiateAddFundingSourceSuspend(
    repository: PnplRepositoryImpl,
    customerId: String
) = repository.api.initiateAddFundingSource(
    InitiateAddFundingSourceRequest(
        customerId,
        "https://app.example/funding-source/"
    )
)
