/*
 * Suspend function object that calls deleteFundingSource for the given id and returns its
 * ApiResponse.
 */
package app.sdk

/** Removes the funding card. */
class DetailsRequest(private val repository: PnplRepositoryImpl, private val fundingSourceId: String) : suspend () -> ApiResponse<Unit> {
    override suspend fun invoke() = repository.pnplApiService.deleteFundingSource(fundingSourceId)
}
