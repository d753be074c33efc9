/*
 * When invoked, returns a flow that merges the repository's category stream with transactions for
 * a date range and currency. The transactions come from a range provider, which is wrapped as a
 * response resource and turned into a flow. The two flows are combined in parallel by a combiner
 * tied to the repository, then wrapped with an error handler and a resource wrapper.
 */
package app.sdk;

import kotlinx.coroutines.flow.FlowKt;
import kotlin.ranges.ClosedRange;

import java.time.LocalDateTime;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.Flow;

public final class PriceHistoryProvider extends Lambda implements Function0 {

    public final TransactionRepositoryImpl repository;
    public final ClosedRange<LocalDateTime> startDate;
    public final String currencyCode;

    public PriceHistoryProvider(TransactionRepositoryImpl transactionRepositoryImpl, ComparableRange dateRange, String currencyCode) {
        super(0);
        this.repository = transactionRepositoryImpl;
        // Holds the whole date range passed in, which is used as the query range.
        this.startDate = dateRange;
        this.currencyCode = currencyCode;
    }

    @Override
    public final Object invoke() {
        TransactionRepositoryImpl transactionRepositoryImpl = this.repository;
        Flow categoriesFlow = transactionRepositoryImpl.categoryStore.observeCategories();
        RangeTransactionsProvider rangeTransactionsProvider = new RangeTransactionsProvider(transactionRepositoryImpl, this.startDate, this.currencyCode);
        ResourceFromResponseBlock2 providerFlow = new ResourceFromResponseBlock2(rangeTransactionsProvider);
        Flow contentFlow = ApiUtilsKt.asFlow(providerFlow);
        CategoryTransactionsCombiner categoryLookup = new CategoryTransactionsCombiner(transactionRepositoryImpl);
        Intrinsics.checkNotNullParameter(categoriesFlow, "flow1");
        // Each call builds new flows; nothing is cached between invocations.
        return new ResourceFlow2(new ContentFlow(CombineInParallelFlowKt.combineInParallel(categoriesFlow, contentFlow, (Function3) categoryLookup), FlowErrorHandler.INSTANCE));
    }
}
