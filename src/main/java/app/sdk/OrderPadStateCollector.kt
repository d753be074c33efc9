/*
 * Writes every collected currency into the view model's currency state through update.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

class OrderPadStateCollector(
    val vm: OrderPadViewModel
) : FlowCollector<Currency> {

    override suspend fun emit(emit: Currency) {
        vm.currencyState.update(emit)
    }
}
