/*
 * Maps the bills jar's account id to its transactions in a date range, and gives an empty success
 * at once when there is no account.
 */
package app.sdk

import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** The bills jar's transactions in the range; none without a bills jar. */
class BillsJarTransactionsProvider(
    private val repository: FinanceDataRepository,
    private val dateRange: ClosedRange<LocalDateTime>,
    private val cacheStrategy: CachePolicy,
) : (AccountId?) -> Flow<Resource<List<Subscription>>> {
    /**
     * The false flag and cacheStrategy pass straight to observeFilteredTransactions; the null path
     * ignores cacheStrategy.
     */
    override fun invoke(accountId: AccountId?): Flow<Resource<List<Subscription>>> =
        if (accountId == null) flowOf(Resource.Success(emptyList()))
        else repository.observeFilteredTransactions(accountId, false, dateRange, cacheStrategy)
}
