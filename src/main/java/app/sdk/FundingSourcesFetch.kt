/*
 * Wraps the repository's funding-source listing call as a suspending function object that callers
 * invoke with no arguments.
 */
package app.sdk

import com.minolia.api.pnpl.json.FundingSourceResponse

internal class FundingSourcesFetch(private val repository: PnplRepositoryImpl) : suspend () -> ApiResponse<List<FundingSourceResponse>> {
    override suspend fun invoke() = repository.pnplApiService.listFundingSources()
}
