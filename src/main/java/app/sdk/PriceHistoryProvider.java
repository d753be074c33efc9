package app.sdk;

import j$.time.LocalDateTime;

import java.util.List;

public final class PriceHistoryProvider extends Lambda implements Function0 {

    public final TransactionRepositoryImpl repository;
    public final DateRange<LocalDateTime> startDate;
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
        Flow2 categoriesFlow = transactionRepositoryImpl.categoryStore.b();
        RangeTransactionsProvider rangeTransactionsProvider = new RangeTransactionsProvider(transactionRepositoryImpl, this.startDate, this.currencyCode, null);
        ProviderFlow providerFlow = new ProviderFlow(rangeTransactionsProvider, null);
        ContentFlow contentFlow = ApiUtilsKt.asFlow(providerFlow);
        CategoryLookup categoryLookup = new CategoryLookup(transactionRepositoryImpl, null);
        Intrinsics.f(categoriesFlow, "flow1");
        return new ResourceFlow2(new ContentFlow(new CombinedFlow3(categoriesFlow, contentFlow, new CombineInParallelFlow((Function3) categoryLookup, null)), new TakeFlow(3, null)));
    }
}
