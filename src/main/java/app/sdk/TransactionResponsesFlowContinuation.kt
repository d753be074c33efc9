package app.sdk

import java.time.LocalDateTime

/**
 * Continuation state machine for the suspend [fetchTransactionResponses].
 */
class TransactionResponsesFlowContinuation(
    private val repository: TransactionRepositoryImpl,
    private val dateRange: ClosedRange<LocalDateTime>,
    private val pending: Boolean,
) {
    /**
     * Int.MAX_VALUE as page size asks for the whole date range in one call instead of paging
     * through it.
     */
    suspend operator fun invoke(): ApiResponse<List<AppResponseDto>> =
        repository.transactionApiService.fetchTransactionResponses(
            pageSize = Int.MAX_VALUE,
            startsFrom = DateFormatUtils.formatIso8601(dateRange.start),
            endsBy = DateFormatUtils.formatIso8601(dateRange.end),
            isPending = pending,
        )
}
