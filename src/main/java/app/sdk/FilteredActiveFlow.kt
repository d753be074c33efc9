package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each upstream list to its first flagged element, or null when none is flagged.
class FilteredActiveFlow(
    private val upstream: StateFlowSource
) : Flow<PreferenceRequest?> {
    override suspend fun collect(collector: FlowCollector<PreferenceRequest?>) {
        upstream.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // Upstream must emit lists of PreferenceRequest; any other value throws
                // ClassCastException here.
                val list = value as List<*>
                val filtered = list.firstOrNull { (it as PreferenceRequest).k } as? PreferenceRequest
                // Null is emitted too, giving one value per upstream list.
                collector.emit(filtered)
            }
        })
    }
}
