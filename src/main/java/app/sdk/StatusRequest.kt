package app.sdk

import com.minolia.api.pnpl.json.FundingSourceDefaultRequest

/** Makes the funding card the primary one for repayments. */
class StatusRequest(private val repository: PnplRepositoryImpl, private val fundingSourceId: String) : suspend () -> ApiResponse<Unit> {
    override suspend fun invoke() = repository.pnplApiService.setDefaultFundingSource(fundingSourceId, FundingSourceDefaultRequest(true))
}
