/*
 * Presents a state flow of cache entries as a flow of plain values. Each entry is passed through
 * getIfValid, and a null entry maps to null, so collectors receive null for an empty or cleared
 * key.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class CacheFlow<T>(private val stateFlow: MutableStateFlow<ResourceCacheEntry<T>?>): Flow<T?> {
    override suspend fun collect(collector: FlowCollector<T?>) {
        stateFlow.collect(CacheFlowMapper(collector))
    }

    private class CacheFlowMapper<T>(private val collector: FlowCollector<T?>): FlowCollector<ResourceCacheEntry<T>?> {
        override suspend fun emit(value: ResourceCacheEntry<T>?) {
            collector.emit(value?.getIfValid())
        }
    }

}
