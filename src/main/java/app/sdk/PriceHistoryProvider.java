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
        this.startDate = dateRange;
        this.currencyCode = currencyCode;
    }

    @Override
    public final Object invoke() {
        TransactionRepositoryImpl transactionRepositoryImpl = this.repository;
        Flow categoriesFlow = transactionRepositoryImpl.categoryStore.b();
        RangeTransactionsProvider rangeTransactionsProvider = new RangeTransactionsProvider(transactionRepositoryImpl, this.startDate, this.currencyCode, null);
        ProviderFlow providerFlow = new ProviderFlow(rangeTransactionsProvider, null);
        Flow contentFlow = ApiUtilsKt.asFlow(providerFlow);
        CategoryLookup categoryLookup = new CategoryLookup(transactionRepositoryImpl, null);
        Intrinsics.checkNotNullParameter(categoriesFlow, "flow1");
        return new ResourceFlow2(new ContentFlow(FlowKt.combine(categoriesFlow, contentFlow, new CombineInParallelFlow((Function3) categoryLookup, null)), new TakeFlow(3, null)));
    }
}
