package app.sdk;

import java.time.Clock;

import java.util.List;

/**
 * A RepositoryCache of lists (the round-ups' cache, RoundUpRepositoryImpl). The clock is passed to the superclass unchanged.
 */
public final class RoundUpCache extends RepositoryCache<List<?>> {

    public RoundUpCache(final Clock clock) {
        super(clock);
    }
}
