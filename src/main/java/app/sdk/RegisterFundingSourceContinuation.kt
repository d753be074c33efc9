package app.sdk

import com.minolia.api.pnpl.json.RegisterFundingSourceRequest

/** Registers the card that the card-entry page added, with the token that page handed back. */
class RegisterFundingSourceContinuation(
    private val repository: PnplRepositoryImpl,
    private val fundingSourceId: String,
    private val transactionToken: String,
) : suspend () -> ApiResponse<Unit> {
    override suspend fun invoke() = repository.pnplApiService.registerFundingSource(RegisterFundingSourceRequest(fundingSourceId, transactionToken))
}
