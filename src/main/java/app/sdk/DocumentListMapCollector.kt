/*
 * Turns each Boolean it receives, true or false, into a single Unit for downstream.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class DocumentListMapCollector(
    private val downstream: FlowCollector<Unit>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
       downstream.emit(Unit)
    }
}
