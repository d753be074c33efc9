/*
 * Emits each tab's enum ordinal; for example, the first declared tab gives 0.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

class OrdinalCollector(private val downstream: FlowCollector<Int>) : FlowCollector<Tab> {
    override suspend fun emit(value: Tab) {
        downstream.emit(value.ordinal)
    }
}
