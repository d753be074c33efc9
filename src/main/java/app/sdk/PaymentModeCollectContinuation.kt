/*
 * Collects a flow of payment methods and writes each emitted value, in order, into the view
 * model's paymentModeFlow.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun PaymentModeSelectionViewModel.collectPaymentModes(
    flow: Flow<PaymentMethod2>,
) {
    flow.collect(PaymentModeStateCollector(this))
}

private class PaymentModeStateCollector(
    private val viewModel: PaymentModeSelectionViewModel,
) : FlowCollector<PaymentMethod2> {
    /**
     * Each value overwrites the previous one, so the field keeps the latest.
     */
    override suspend fun emit(value: PaymentMethod2) {
        viewModel.paymentModeFlow.value = value
    }
}
