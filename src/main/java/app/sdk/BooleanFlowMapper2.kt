/*
 * Adapts a nullable state flow into a Boolean flow that emits true whenever the upstream value is
 * non-null.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class BooleanFlowMapper2(private val upstream: MutableStateFlow<Any?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { collector.emit(it != null) }
    }
}
