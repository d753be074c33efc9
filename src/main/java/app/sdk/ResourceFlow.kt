package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Re-emits every value of [upstream] as a [Resource]. */
internal class ResourceFlow<T>(private val upstream: Flow<T>) : Flow<Resource<T?>> {
    override suspend fun collect(collector: FlowCollector<Resource<T?>>) {
        // Each upstream value is handed on unchanged; no Resource wrapper is built here.
        upstream.collect(ResourceFlowCollector(collector))
    }
}
