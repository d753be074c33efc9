/*
 * Wraps one repository call as a suspend function object: invoking it requests transactions from
 * the start through the inclusive end of the given date range, with both ends formatted as ISO
 * 8601 strings, and returns the API response.
 */
package app.sdk

import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.transactions.json.TransactionResponse
import java.time.LocalDateTime

/**
 * Continuation state machine for the suspend [fetchTransactionResponses].
 */
class TransactionResponsesFlowContinuation(
    private val repository: TransactionRepositoryImpl,
    private val dateRange: ClosedRange<LocalDateTime>,
    private val pending: Boolean,
) : suspend () -> ApiResponse<PaginatedResponse<TransactionResponse>> {
    /**
     * Asks for a page size of Int.MAX_VALUE, so the whole range is requested as one page; the
     * pending flag is passed on as excludeRoundUps.
     */
    override suspend operator fun invoke(): ApiResponse<PaginatedResponse<TransactionResponse>> =
        repository.transactionApiService.listRoundupTransactions(
            pageSize = Int.MAX_VALUE,
            fromDate = DateFormatUtils.formatIso8601(dateRange.start),
            toDate = DateFormatUtils.formatIso8601(dateRange.endInclusive),
            excludeRoundUps = pending,
        )
}
