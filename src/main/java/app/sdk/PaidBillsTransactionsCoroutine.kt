/*
 * Fetches in one page all transactions with bill data from the range's start through its inclusive
 * end, optionally narrowed to one account and with jars excluded when asked.
 */
package app.sdk

import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.transactions.json.TransactionResponse
import java.time.LocalDateTime

class PaidBillsTransactionsCoroutine(
    private val repository: FinanceDataRepository,
    private val range: ClosedRange<LocalDateTime>,
    private val account: AccountId?,
    private val excludeJars: Boolean
) : suspend () -> ApiResponse<PaginatedResponse<TransactionResponse>> {
    override suspend operator fun invoke(): ApiResponse<PaginatedResponse<TransactionResponse>> {
        return repository.transactionsApiService.listTransactionsWith(
            pageSize = Int.MAX_VALUE,
            fromDate = DateFormatUtils.formatIso8601(range.start),
            toDate = DateFormatUtils.formatIso8601(range.endInclusive),
            accountId = account?.value,
            with = "bill",
            excludeJars = excludeJars
        )
    }
}
