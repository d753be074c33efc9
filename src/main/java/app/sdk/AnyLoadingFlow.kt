/*
 * Reduces the latest values of several upstream flows to one Boolean that is true while any of
 * them is a Resource.Loading without data. SdkUtils2.collectWithContext drives it, given a factory
 * for one nullable slot per upstream and a reducer that emits.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AnyLoadingFlow(
    private val upstreams: Array<Flow<*>>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        SdkUtils2.collectWithContext(
            { arrayOfNulls<Resource<*>>(upstreams.size) },
            { collector: FlowCollector<Boolean>, values: Array<Resource<*>?> ->
                // Loading counts only while no data is available yet
                val anyLoading = values.any { resource: Resource<*>? ->
                    resource is Resource.Loading && resource.data == null
                }
                collector.emit(anyLoading)
            },
            collector,
            this.upstreams
        )
    }
}
