/*
 * Adapts an upstream CacheFlow into a Flow of single Jar values: each emitted item is cast to
 * JarListState, and only its first jar is forwarded, or null when the state or its list is null or
 * empty.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class JarFlowMapper(val upstream: CacheFlow<*>) : Flow<Jar?> {
    override suspend fun collect(collector: FlowCollector<Jar?>) {
        val mappingCollector = object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                val state = value as JarListState?
                val first = state?.jars?.let { it.firstOrNull() }
                collector.emit(first)
            }
        }
        upstream.collect(mappingCollector)
    }
}
