/*
 * Collects the amount flow into the emitter, suspending until the flow completes or is cancelled.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

suspend fun collectPnplCreateAmount(
    flow: Flow<CurrencyAmount>,
    viewModel: PnplCreateAmountViewModel,
) {
    flow.collect(
        PnplAmountEmitter(
            viewModel = viewModel,
        ),
    )
}
