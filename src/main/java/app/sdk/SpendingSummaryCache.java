/*
 * A RepositoryCache of TransactionCategorySpendingSummary values, built on the given Clock.
 */
package app.sdk;

import java.time.Clock;

public final class SpendingSummaryCache extends RepositoryCache<TransactionCategorySpendingSummary> {
    public SpendingSummaryCache(Clock clock) {
        super(clock);
    }
}
