/*
 * A flow that passes on the value of each item collected from the source block as a
 * PaymentMethod2.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow3(private val source: CollectBlock)  : Flow<PaymentMethod2> {
    override suspend fun collect(collector: FlowCollector<PaymentMethod2>) {
        source.collect { item ->
            collector.emit(item.value)
        }
    }
}
