/*
 * Collects a stream of nullable ErrorMessage values and hands each one to a collector that updates
 * the transfer confirmation view model's state.
 */
package app.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TransferConfirmationCollectLambda(
    private val upstream: Flow<ErrorMessage?>,
    private val viewModel: TransferConfirmationViewModel
) {
    suspend fun invoke(scope: CoroutineScope) {
        // Each call collects with a new collector and suspends until the upstream flow completes.
        upstream.collect(TransferConfirmationStateCollector(viewModel))
    }

    class TransferConfirmationStateCollector(private val viewModel: TransferConfirmationViewModel) :
        FlowCollector<ErrorMessage?> {
        override suspend fun emit(value: ErrorMessage?) {
            // A null value changes neither state. A non-null value sets processing to false and
            // success to true.
            if (value != null) {
                viewModel.isProcessingState.value = false
                viewModel.isSuccessState.value = true
            }
        }
    }
}
