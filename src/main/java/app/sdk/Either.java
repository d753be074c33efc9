/*
 * Result holder that carries either a value with a cache entry or a ResponseError failure. The
 * constructor used decides which fields are null, and consumed starts false.
 */
package app.sdk;

public final class Either<T> {
    public final T value;
    public final CacheEntry error;
    public final ResponseError failure;
    public boolean consumed = false;

    public Either(ResponseError failure) {
        this.value = null;
        this.error = null;
        this.failure = failure;
    }

    public Either(T t, CacheEntry cacheEntry) {
        this.value = t;
        this.error = cacheEntry;
        this.failure = null;
    }
}
