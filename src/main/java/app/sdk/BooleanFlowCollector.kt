/*
 * Forwards true downstream for each Resource that is Loading or has null data, otherwise false.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class BooleanFlowCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Resource<*>> {

    override suspend fun emit(value: Resource<*>) {
        downstream.emit(value is Resource.Loading || value.data == null)
    }
}
