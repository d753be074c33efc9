/*
 * Casts each incoming value to BillGroup and forwards it wrapped in Resource.Success; a null or a
 * value of any other type fails the cast.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

class MappedFlowCollector<T>(
    private val downstream: FlowCollector<Resource.Success<BillGroup>>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val param = value as BillGroup
        val successValue = Resource.Success(param)

        downstream.emit(successValue)
    }
}
