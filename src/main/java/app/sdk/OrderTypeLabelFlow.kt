/*
 * Turns each order status from the state flow into a localized label, market or limit, read
 * through the view model's getStringRes.
 */
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class OrderTypeLabelFlow(
    private val source: MutableStateFlow<OrderStatus?>,
    private val stringProvider: OrderPadViewModel
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(OrderTypeLabelCollector(collector, stringProvider))
    }

    private class OrderTypeLabelCollector(
        private val collector: FlowCollector<String>,
        private val stringProvider: OrderPadViewModel
    ) : FlowCollector<OrderStatus?> {
        override suspend fun emit(value: OrderStatus?) {
            collector.emit(
                when (value?.ordinal?.inc()) {
                    1, 2 -> stringProvider.getStringRes(R.string.instrument_orderpad_type_market)
                    3, 4 -> stringProvider.getStringRes(R.string.instrument_orderpad_type_limit)
                    else -> error("Unsupported order type")
                }
            )
        }
    }
}
