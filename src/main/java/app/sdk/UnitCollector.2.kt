package app.sdk

import kotlinx.coroutines.flow.FlowCollector

class UnitCollector(private val downstream: FlowCollector<Unit>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        downstream.emit(Unit)
    }
}
