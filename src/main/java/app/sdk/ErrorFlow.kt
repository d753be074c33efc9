/*
 * Reduces several upstream flows through SdkUtils2.collectWithContext to a single nullable
 * Exception. Each time the reducer runs it emits the first slot of the per-upstream array, and
 * that slot may be null.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ErrorFlow(
    private val upstreams: Array<Flow<*>>
) : Flow<Exception?> {
    override suspend fun collect(collector: FlowCollector<Exception?>) {
        SdkUtils2.collectWithContext(
            { arrayOfNulls<Exception>(upstreams.size) },
            { collector: FlowCollector<Exception?>, values: Array<Exception?> ->
                collector.emit(ArrayUtils2.asList(values).firstOrNull())
            },
            collector,
            this.upstreams
        )
    }
}
