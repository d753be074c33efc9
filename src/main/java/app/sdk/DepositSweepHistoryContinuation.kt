package app.sdk

import com.minolia.api.depositsweeper.json.DepositSweepHistoryResponse
import retrofit2.Response

/**
 * Returns the raw response without checking success; bodyOf unwraps it.
 */
suspend fun depositSweepHistoryContinuation(
    repository: DepositSweepRepository,
    requestId: String,
): Response<DepositSweepHistoryResponse> =
    repository.depositSweeperService.getSweepHistory(requestId)
