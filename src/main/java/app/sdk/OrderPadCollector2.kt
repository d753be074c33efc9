/*
 * Collects a flow of amounts and clears amountError on every emission, so any new amount removes
 * the previous error.
 */
package app.sdk

import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OrderPadCollector2(
    val flow: Flow<Any?>,
    val viewModel: OrderPadViewModel
) {

    suspend fun run() {
        flow.collect(OrderPadAmountEmitter(viewModel))
    }

    class OrderPadAmountEmitter(
        val viewModel: OrderPadViewModel
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // The cast only checks that each value is a BigDecimal, and anything else throws; the
            // amount itself is never read.
            value as BigDecimal
            viewModel.amountError.value = null
        }
    }
}
