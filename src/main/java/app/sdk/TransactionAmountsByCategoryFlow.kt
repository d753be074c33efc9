/*
 * Wraps one call to the transaction API as a suspend function value that requests totals per
 * category between the range's start and its inclusive end.
 */
package app.sdk

import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.transactions.json.TransactionAmountByCategoryResponse
import java.time.LocalDateTime

/**
 * Single fetch for transaction amounts by category within a date range.
 */
class TransactionAmountsByCategoryFlow(
    private val repository: SpendingTargetsRepository,
    private val dateRange: ClosedRange<LocalDateTime>,
) : suspend () -> ApiResponse<PaginatedResponse<TransactionAmountByCategoryResponse>> {
    override suspend operator fun invoke(): ApiResponse<PaginatedResponse<TransactionAmountByCategoryResponse>> {
        // Passes Int.MAX_VALUE as the first argument and 0L as the last; both dates are sent as
        // ISO 8601 strings.
        return repository.transactionApi.getTotalAmountByCategory(
            Int.MAX_VALUE,
            DateFormatUtils.formatIso8601(dateRange.start),
            DateFormatUtils.formatIso8601(dateRange.endInclusive),
            0L,
        )
    }
}
