package app.sdk

import kotlinx.coroutines.flow.Flow

/** A keyed cache whose entries can be watched as flows. */
interface ObservableCache<T> {
    fun put(value: T, cacheKey: String)

    operator fun get(cacheKey: String): Flow<T?>

    fun clear()

    /** Called when memory runs low. */
    fun onTrim()
}
