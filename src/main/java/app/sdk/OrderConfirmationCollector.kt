/*
 * Collects a Unit flow, switching the view model to loading through OrderConfirmationEmitter on
 * every emission.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

private class OrderConfirmationCollector(
        private val flow: Flow<Unit>,
        private val viewModel: InstrumentOrderConfirmationViewModel
) {
    suspend fun collectOrderConfirmation() {
        flow.collect(OrderConfirmationEmitter(viewModel))
    }
}
