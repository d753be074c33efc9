package app.sdk

import java.time.LocalDateTime

/**
 * Single fetch for transaction amounts by category within a date range.
 */
class TransactionAmountsByCategoryFlow(
    private val repository: SpendingTargetRepositoryImpl,
    private val dateRange: ClosedRange<LocalDateTime>,
) {
    /**
     * Start and end are sent as ISO 8601 strings; every invoke makes a new request.
     */
    suspend operator fun invoke(): Result<TransactionAmountsWrapper> {
        return repository.transactionApi.fetchAmounts(
            Int.MAX_VALUE,
            DateFormatUtils.dateFormatter.formatIso8601(dateRange.start),
            DateFormatUtils.dateFormatter.formatIso8601(dateRange.end),
            0L,
        )
    }
}
