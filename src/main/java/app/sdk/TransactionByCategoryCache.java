/*
 * A two-part cache for category transactions, keeping both parts under the same key. The
 * transaction list goes into TransactionsCache, and an optional CurrencyAmount summary goes into a
 * clock-based dated cache. put splits the data across the two caches, get recombines their flows
 * through TransactionCombiner, and clear empties both. categoryKey builds the key from a category
 * id and a date range.
 */
package app.sdk;

import kotlinx.coroutines.flow.FlowKt;
import kotlin.ranges.ClosedRange;

import java.time.Clock;
import java.time.LocalDateTime;
import kotlinx.coroutines.flow.Flow;

public final class TransactionByCategoryCache implements ObservableCache<CachedTransactions> {
    public TransactionByCategoryCache(
            final Clock clock,
            final TransactionsCache transactionsCache
    ) {
        this.transactionsCache = transactionsCache;
        this.datedCache = new DatedTransactionCache(
                clock
        );
    }

    @Override
    public final void put(CachedTransactions data, String cacheKey) {
        this.transactionsCache.put(data.transactions, cacheKey);
        CurrencyAmount summary = data.summary;
        // A null summary is not written, so the dated cache keeps whatever it already held for
        // that key.
        if (summary != null) {
            this.datedCache.put(summary, cacheKey);
        }
    }

    @Override
    public final void onTrim() {

    }

    @Override
    public final void clear() {
        datedCache.clear();
        transactionsCache.clear();
    }

    @Override
    public final Flow<CachedTransactions> get(String rowKey) {
        final var datedFlow = datedCache.get(rowKey);
        final var transactionsFlow = transactionsCache.get(rowKey);
        return (Flow<CachedTransactions>) (Flow) FlowKt.combine(
                datedFlow,
                transactionsFlow,
                new TransactionCombiner(3, null)
        );
    }

    public final String categoryKey(
            final String categoryId,
            final ClosedRange<LocalDateTime> dateRange
    ) {
        // The key joins the id and the formatted range with an underscore, in the form
        // categoryId_range.
        return categoryId + "_" + DateRangeFormatter.format(dateRange);
    }

    public static final class DatedTransactionCache extends RepositoryCache<CurrencyAmount> {
        public DatedTransactionCache(Clock clock) {
            super(clock);
        }
    }

    public final TransactionsCache transactionsCache;
    public final DatedTransactionCache datedCache;
}
