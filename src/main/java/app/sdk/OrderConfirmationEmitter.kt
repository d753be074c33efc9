package app.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class OrderConfirmationEmitter(
        private val viewModel: InstrumentOrderConfirmationViewModel
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // Nothing in this collector ever sets isLoading back to false.
        viewModel.isLoading.value = true
    }
}
