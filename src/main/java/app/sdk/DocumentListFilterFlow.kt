/*
 * Wraps a Boolean flow so that collecting it yields only the false values, and each collect gets
 * its own filtering collector.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DocumentListFilterFlow(
    private val source: Flow<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        source.collect(DocumentListFilterCollector(collector))
}
