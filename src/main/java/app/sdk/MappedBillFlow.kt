/*
 * Adapts a flow of BillGroup values into a flow of Success wrappers, wrapping each item only as it
 * is collected.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import app.sdk.Resource.Success
import kotlinx.coroutines.flow.FlowCollector

public class MappedBillFlow(private val source: Flow<BillGroup>) : Flow<Success<BillGroup>> {

    override suspend fun collect(collector: FlowCollector<Success<BillGroup>>): Unit {
        source.collect(MappedBillFlowCollector(collector))
    }

}
