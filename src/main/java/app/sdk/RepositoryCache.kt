/*
 * Keeps one state flow per key, each holding a value together with its expiry, so readers of a key
 * see later puts. Both put and get create the flow on first use, so a get before any put returns a
 * flow that emits null until a value arrives. Subclasses may choose a lifetime per value; the
 * default is five minutes.
 */
package app.sdk

import java.time.Clock
import java.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

private val DEFAULT_CACHE_DURATION: Duration = Duration.ofMinutes(5)

abstract class RepositoryCache<T>(private val clock: Clock): ObservableCache<T> {
    @JvmField protected val cache: MutableMap<String, MutableStateFlow<ResourceCacheEntry<T>?>> = mutableMapOf()

    override fun put(value: T, cacheKey: String) {
        val entry = cache.getOrPut(cacheKey) { MutableStateFlow(null) }
        val duration = defaultDuration(value)
        // For example, with the default duration, a put at 12:00:00 on the injected clock stays
        // valid until 12:05:00.
        val validUntil = clock.instant().plus(duration)
        entry.value = ResourceCacheEntry(clock, value, validUntil)
    }

    open fun defaultDuration(value: T): Duration = DEFAULT_CACHE_DURATION

    final override fun clear() {
        // Flows already returned by get keep the old state flow, so they see no later put to that
        // key; the next get or put creates a new state flow.
        cache.clear()
    }

    /** Drops the value under [cacheKey]; its collectors see null, so a read-through loads it again. */
    fun remove(cacheKey: String) {
        cache[cacheKey]?.value = null
    }

    final override fun get(cacheKey: String): Flow<T?> {
        val entry = cache.getOrPut(cacheKey) { MutableStateFlow(null) }
        return CacheFlow(entry)
    }

    final override fun onTrim() {
        // Nothing to trim.
    }
}
