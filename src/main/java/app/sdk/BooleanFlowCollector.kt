package app.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class BooleanFlowCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<FlowValue<*>> {

    override suspend fun emit(value: FlowValue<*>) {
        // A value that is not loading but has null data also yields true.
        downstream.emit(value is FlowValue.Loading || value.data == null)
    }
}
