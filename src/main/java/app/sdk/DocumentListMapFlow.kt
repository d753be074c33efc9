/*
 * Wraps a Boolean flow so that collecting it yields one Unit for each upstream value, whatever
 * that value is.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DocumentListMapFlow(
    private val source: Flow<Boolean>
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) =
        source.collect(DocumentListMapCollector(collector))
}
