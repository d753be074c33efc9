package app.sdk;

import java.time.Clock;

import java.util.List;

/**
 * A RepositoryCache of cached-item lists. The clock is passed to the superclass unchanged.
 */
public final class ClockedListSource extends RepositoryCache<List<? extends CachedItem>> {

    public ClockedListSource(final Clock clock) {
        super(clock);
    }
}
