/*
 * Emits every value of the buy or sell flow, chosen by tab, into the given collector.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun orderPadFlatMapLatest(
    action: FlowCollector<String>,
    tab: OrderPadViewModel.Mode,
    viewModel: OrderPadViewModel,
): Unit {
    // emitAll suspends here until the chosen flow completes or this coroutine is cancelled.
    action.emitAll(
        when (tab) {
            OrderPadViewModel.Mode.BUY -> viewModel.buyFlow
            OrderPadViewModel.Mode.SELL -> viewModel.sellFlow
        },
    )
}
