/*
 * Wraps a snapshot source and reuses each snapshot until its entry expires by the clock, then
 * fetches a new one. The cache is read and replaced without compare-and-set, so callers that find
 * the same expired entry may each call the source, and the last set wins.
 */
package app.sdk;

import java.util.concurrent.atomic.AtomicReference;

public final class CachingSupplier<S extends JsonEnricher>
    implements Provider2<S> {

    public final AtomicReference<CacheEntry<S>> cache =
        new AtomicReference<>();

    public final Clock clock;
    public final Provider2<S> source;
    public final long ttlMillis;

    public CachingSupplier(Provider2<S> source, long ttlMillis,
                           Clock clock) {
        this.clock = clock;
        this.source = source;
        this.ttlMillis = ttlMillis;
    }

    @Override
    public final Snapshot<S> getValue() {
        // Reuse the cached snapshot until its expiry time has passed
        CacheEntry<S> entry = cache.get();
        if (entry != null) {
            long now = entry.clock.now();
            // Expiry is inclusive: with expiresAt 1000, a read at 1000 still reuses the entry,
            // while one at 1001 refreshes.
            if (entry.expiresAt >= now) {
                return entry.value;
            }
        }

        CacheEntry<S> updated = new CacheEntry<>(source.getValue(), ttlMillis, clock);
        cache.set(updated);
        return updated.value;
    }
}
