/*
 * Turns each order status held in a state flow into the label for the order pad's action, or null
 * while an order is submitted. Collecting this flow collects the state flow, so the current status
 * comes first and later changes follow.
 */
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class OrderActionLabelFlow(
    private val upstream: MutableStateFlow<*>,
    private val viewModel: InstrumentOrderPadViewModel
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // A value that is neither an OrderStatus nor null throws on this cast.
                val status = value as OrderStatus?
                collector.emit(
                    when (status) {
                        OrderStatus.SUBMITTED -> null
                        OrderStatus.OPEN -> viewModel.getStringRes(R.string.instrument_orderpad_fund)
                        OrderStatus.FILLED -> viewModel.getStringRes(R.string.instrument_orderpad_sell_all)
                        // A canceled order gets the same label as an open one.
                        OrderStatus.CANCELED -> viewModel.getStringRes(R.string.instrument_orderpad_fund)
                        // A null status is not supported either
                        else -> error("Unsupported order type")
                    }
                )
            }
        })
    }
}
