package app.sdk

/** How a repository read uses its cache. */
enum class CachePolicy {
    /** The cached value when there is one, else a fetch. */
    CACHE_IF_PRESENT,
    /** Always fetch, writing the result through to the cache. */
    READ_THROUGH,
    /** Fetch without the cache. */
    NETWORK_ONLY,
    /** Only the cached value. */
    CACHE_ONLY,
}
