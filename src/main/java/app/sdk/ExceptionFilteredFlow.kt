/*
 * Wraps a flow of exceptions so that each collector receives only those that are not
 * HandledException instances.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExceptionFilteredFlow(
    private val source: Flow<Exception>,
) : Flow<Exception> {
    override suspend fun collect(collector: FlowCollector<Exception>) {
        source.collect(ExceptionFilterCollector(collector))
    }
}
