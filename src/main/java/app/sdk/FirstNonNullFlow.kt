/*
 * On collection, hands its flows, a null-array factory and the first-error combiner to
 * SdkUtils2.collectWithContext with the downstream collector.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FirstNonNullFlow(
    private val flows: Array<Flow<Exception?>>,
) : Flow<Exception?> {
    override suspend fun collect(collector: FlowCollector<Exception?>) {
        SdkUtils2.collectWithContext(
            ExceptionArrayFactory(flows),
            FirstErrorCollector(),
            collector,
            flows,
        )
    }
}
