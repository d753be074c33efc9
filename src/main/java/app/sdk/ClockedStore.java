package app.sdk;

import java.time.Clock;

/**
 * Repository cache of spending summaries, timed by the given clock.
 */
public final class ClockedStore extends RepositoryCache<TransactionCategorySpendingSummary> {
    public ClockedStore(Clock clock) {
        super(clock);
    }
}
