/*
 * Runs one transaction API request for a single category and date range, getting the matching
 * transactions and their average amount. Each invoke makes a new request; nothing is cached here.
 */
package app.sdk

import com.minolia.api.common.json.PaginatedResponseWithAggregationResult
import com.minolia.api.transactions.json.TransactionAverageAmountAggregationResponse
import com.minolia.api.transactions.json.TransactionResponse
import java.time.LocalDateTime

/** The spending (amounts up to zero) of one category in a range, with its average amount. */
class RangeTransactionsProvider(
    private val repository: TransactionRepositoryImpl,
    private val dateRange: ClosedRange<LocalDateTime>,
    private val categoryId: String,
) : suspend () -> ApiResponse<PaginatedResponseWithAggregationResult<TransactionResponse, TransactionAverageAmountAggregationResponse>> {
    /**
     * Both range ends are sent as ISO 8601 strings. The other arguments are fixed: Int.MAX_VALUE,
     * 0L and the key amount__avg, followed by the category id.
     */
    override suspend fun invoke() = repository.transactionApiService.listTransactionsWithAverage(
        Int.MAX_VALUE,
        DateFormatUtils.formatIso8601(dateRange.start),
        DateFormatUtils.formatIso8601(dateRange.endInclusive),
        0L,
        "amount__avg",
        categoryId,
    )
}
