/*
 * Maps an optional account id to a flow of transaction data for a fixed date range and cache
 * policy. A null id yields a one-value flow holding the empty-items marker. Otherwise transactions
 * are loaded twice, once with the boolean flag true and once with it false. The two flows are
 * combined through TransactionsTabCombiner, passed with a TakeFlow of 3 into ContentFlow, and
 * wrapped in ResourceFlow2.
 */
package app.sdk;
import kotlin.jvm.internal.Lambda;

import kotlin.ranges.ClosedRange;

import java.time.LocalDateTime;

import java.util.List;
import kotlinx.coroutines.flow.Flow;

public final class BalanceFlowMapper extends Lambda implements UnaryFunction {
    public final FinanceDataRepository repository;
    public final ClosedRange<LocalDateTime> dateRange;
    public final CachePolicy cachePolicy;

    public BalanceFlowMapper(FinanceDataRepository repository, ClosedRange<LocalDateTime> dateRange, CachePolicy cachePolicy) {
        super(1);
        this.repository = repository;
        this.dateRange = dateRange;
        this.cachePolicy = cachePolicy;
    }

    @Override
    public final Object invoke(Object obj) {
        AccountId candidate = (AccountId) obj;
        if (candidate == null) {
            return FlowBuilder.just(EmptyItems.INSTANCE);
        }
        FinanceDataRepository financeDataRepository = this.repository;
        ClosedRange<LocalDateTime> range = this.dateRange;
        CachePolicy policy = this.cachePolicy;
        // Both loads share the same account, range and policy and differ only in the boolean
        // argument.
        Flow<LoadResult<List<TransactionItem>>> primaryTransactions = financeDataRepository.loadTransactions(candidate, true, range, policy);
        Flow<LoadResult<List<TransactionItem>>> secondaryTransactions = financeDataRepository.loadTransactions(candidate, false, range, policy);
        TransactionsTabCombiner combiner = new TransactionsTabCombiner(financeDataRepository, null);
        CombineTransform transform = new CombineTransform((TernaryFunction) combiner, null);
        CombinedFlow2 combinedFlow = new CombinedFlow2(primaryTransactions, secondaryTransactions, transform);
        TakeFlow takeFlow = new TakeFlow(3, null);
        Flow contentFlow = new ContentFlow(combinedFlow, takeFlow);
        return new ResourceFlow2(contentFlow);
    }
}
