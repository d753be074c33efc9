package app.sdk;

import kotlin.ranges.ClosedRange;
import kotlinx.coroutines.flow.Flow;

/** Bills, bill groups and the transactions and jars they are built from (FinanceDataRepository). */
public interface BillsRepository {
    MappedFlow observeTransaction(String transactionId, BillFrequency frequency);
    Flow<Resource<Subscription>> observeTransactionCached(String transactionId);
    Flow observeBillGroupTransactions(CachePolicy cachePolicy, String groupId);
    Flow observeBillGroupBills(CachePolicy cachePolicy, String groupId);
    MappedFlow observeJars(CachePolicy cachePolicy);
    Flow observeSpendingByDate(ClosedRange dateRange, CachePolicy cacheStrategy);
    MappedFlow observeBillGroupSummary(String groupId);
    Flow observeJarsTotal(CachePolicy cacheStrategy);
    MappedFlow observeBillGroupWithPolicy(String groupId, BillFrequency frequency);
    MappedFlow observeBills(String groupId, BillFrequency frequency);
    MappedFlow observeBillGroupsByDate(ClosedRange dateRange, CachePolicy cachePolicy);
}
