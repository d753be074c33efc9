package app.sdk

import java.time.LocalDateTime

class TransactionResponsesCollector(
    private val dateRange: ClosedRange<LocalDateTime>?,
    private val repository: TransactionRepositoryImpl,
    private val account: AccountId,
) {

    /**
     * A null range fetches recent transactions. Otherwise start and end are sent as ISO 8601
     * strings.
     */
    suspend operator fun invoke(): ApiResponse {
        return if (dateRange != null) repository.transactionApi.fetchTransactionsBetween(
            account.value,
            DateFormatUtils.formatIso8601(dateRange.start),
            DateFormatUtils.formatIso8601(dateRange.end),
            90,
        ) else repository.transactionApi.fetchRecentTransactions(account.value, 90)
    }
}
