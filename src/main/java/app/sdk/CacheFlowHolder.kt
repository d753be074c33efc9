package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** A cache of one value, whatever the key: [flow] holds it, null when there is none. */
class CacheFlowHolder<T>(private val flow: MutableStateFlow<T?>) : ObservableCache<T> {
    override fun put(value: T, cacheKey: String) {
        flow.value = value
    }

    override fun get(cacheKey: String): Flow<T?> = flow

    override fun clear() {
        flow.value = null
    }

    override fun onTrim() = clear()
}
