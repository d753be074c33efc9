/*
 * Suspending producer that fetches an account's transactions from the repository's API service, so
 * it can be passed wherever a no-argument suspend function returning this response type is
 * expected.
 */
package app.sdk

import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.transactions.json.TransactionResponse
import java.time.LocalDateTime

class TransactionResponsesCollector(
    private val dateRange: ClosedRange<LocalDateTime>?,
    private val repository: TransactionRepositoryImpl,
    private val account: AccountId,
) : suspend () -> ApiResponse<PaginatedResponse<TransactionResponse>> {

    override suspend operator fun invoke(): ApiResponse<PaginatedResponse<TransactionResponse>> {
        // A null range lists transactions unfiltered; otherwise both ends of the range are sent as
        // ISO 8601 strings, and 90 is passed in either case.
        return if (dateRange != null) repository.transactionApiService.listAccountTransactionsByDate(
            account.value,
            DateFormatUtils.formatIso8601(dateRange.start),
            DateFormatUtils.formatIso8601(dateRange.endInclusive),
            90,
        ) else repository.transactionApiService.listAccountTransactions(account.value, 90)
    }
}
