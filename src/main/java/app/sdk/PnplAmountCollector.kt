/*
 * Copies amounts from a flow into the view model's amount state, but only while no plan is
 * selected. Once selectedPlan holds a value, emitted amounts are dropped.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PnplAmountCollector {
    val flow: Flow<Any?>
    val viewModel: PnplCreateAmountViewModel
    constructor(flow: Flow<Any?>, viewModel: PnplCreateAmountViewModel) {
        this.flow = flow;
        this.viewModel = viewModel;
    }

    suspend fun collectFlow() {
        this.flow.collect(PnplAmountEmitter(this.viewModel))
    }

    class PnplAmountEmitter(val viewModel: PnplCreateAmountViewModel): FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // A value that is not a CurrencyAmount throws ClassCastException and stops collection.
            val fAmount = value as CurrencyAmount
            val fViewModel = this.viewModel
            if (fViewModel.selectedPlan.value == null) {
                fViewModel.amount.value = fAmount
            }
        }

    }
}
