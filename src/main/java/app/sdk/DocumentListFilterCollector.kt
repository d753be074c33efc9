/*
 * Passes on only the false values from an upstream Boolean flow, and drops each true before it
 * reaches downstream.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class DocumentListFilterCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) {
            downstream.emit(value)
        }
    }
}
