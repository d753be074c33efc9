/*
 * Exposes bills data as flows of Resource, keyed by a transaction or bill group id, by a date
 * range, or by nothing.
 */
package app.sdk;

import java.util.List;
import kotlin.Unit;
import kotlin.ranges.ClosedRange;
import kotlinx.coroutines.flow.Flow;

/** Bills, bill groups and the transactions and jars they are built from (FinanceDataRepository). */
public interface BillsRepository {
    Flow<Resource<Unit>> observeTransaction(String transactionId, BillFrequency frequency);
    Flow<Resource<Subscription>> observeTransactionCached(String transactionId);
    /**
     * The cache policy comes first here and in observeBillGroupBills and observeBillGroupsByDate,
     * but last in observeSpendingByDate and observeJarsTotal.
     */
    Flow<Resource<List<Subscription>>> observeBillGroupTransactions(CachePolicy cachePolicy, String groupId);
    Flow<Resource<BillGroup>> observeBillGroupBills(CachePolicy cachePolicy, String groupId);
    Flow<Resource<Jar.BillsJar>> observeJars(CachePolicy cachePolicy);
    /**
     * dateRange is a raw ClosedRange; the bills overview passes a month range of LocalDateTime
     * from DateFormatter.getMonthRange.
     */
    Flow<Resource<List<Subscription>>> observeSpendingByDate(ClosedRange dateRange, CachePolicy cacheStrategy);
    Flow<Resource<BillGroup>> observeBillGroupSummary(String groupId);
    Flow<Resource<CurrencyAmount>> observeJarsTotal(CachePolicy cacheStrategy);
    Flow<Resource<BillGroup>> observeBillGroupWithPolicy(String groupId, BillFrequency frequency);
    Flow<Resource<BillGroup>> observeBills(String groupId, BillFrequency frequency);
    Flow<Resource<BillGroupsState>> observeBillGroupsByDate(ClosedRange dateRange, CachePolicy cachePolicy);
}
