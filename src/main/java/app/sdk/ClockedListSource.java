package app.sdk;

import java.time.Clock;

import java.util.List;

/**
 * A RepositoryCache of lists (the round-ups' cache, RoundUpRepository). The clock is passed to the superclass unchanged.
 */
public final class ClockedListSource extends RepositoryCache<List<?>> {

    public ClockedListSource(final Clock clock) {
        super(clock);
    }
}
