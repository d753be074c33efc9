package app.sdk

import java.time.LocalDateTime

class PaidBillsTransactionsCoroutine(
    private val repository: BillsRepositoryImpl,
    private val range: ClosedRange<LocalDateTime>,
    private val account: AccountId,
    private val excludeJars: Boolean
) {
    suspend operator fun invoke(): Any? {
        val formatter = DateFormatUtils.dateFormatter
        // Int.MAX_VALUE asks for every matching bill in one call. The jars argument receives
        // excludeJars unchanged.
        return repository.transactionsApiService.getTransactions(
            limit = Int.MAX_VALUE,
            startDate = range.start.formatIso8601(),
            endDate = range.end.formatIso8601(),
            accountId = account.id,
            paymentType = "bill",
            jars = excludeJars
        )
    }
}
