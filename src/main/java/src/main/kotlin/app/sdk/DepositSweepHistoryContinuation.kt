package app.sdk

/**
 * Returns the raw ApiResponse without checking success; resourceFromResponse can unwrap it.
 */
suspend fun depositSweepHistoryContinuation(
    repository: DepositSweepRepository,
    requestId: String,
): ApiResponse<DepositSweeperHistoryResponse> =
    repository.depositSweeperService.getSweepHistory(requestId)
