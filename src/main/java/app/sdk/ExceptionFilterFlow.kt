/*
 * Exception flow that collects its upstream through ExceptionFilterCollector, so LoginError items
 * never reach the downstream collector.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExceptionFilterFlow(private val upstream: Flow<Exception>) : Flow<Exception> {
    override suspend fun collect(collector: FlowCollector<Exception>) {
        upstream.collect(ExceptionFilterCollector(collector))
    }
}
