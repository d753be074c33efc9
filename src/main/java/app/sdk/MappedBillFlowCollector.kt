/*
 * Passes each BillGroup emitted upstream to the downstream collector wrapped in Success, one item
 * at a time.
 */
package app.sdk

import app.sdk.Resource.Success
import kotlinx.coroutines.flow.FlowCollector

public class MappedBillFlowCollector(private val collector: FlowCollector<Success<BillGroup>>) : FlowCollector<BillGroup> {

    override suspend fun emit(value: BillGroup): Unit {
        collector.emit(Success(value))
    }

}
