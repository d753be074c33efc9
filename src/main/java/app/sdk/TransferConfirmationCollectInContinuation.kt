package app.sdk
import kotlinx.coroutines.flow.Flow


/**
 * Continuation state machine for the flow collected in
 * `TransferConfirmationViewModel.onCreate`: forwards each value of [flow]
 * to a [FlagCollector].
 */
class TransferConfirmationCollectInContinuation(
    private val flow: Flow<Boolean>,
    private val viewModel: TransferConfirmationViewModel,
) {
    suspend operator fun invoke() {
        // Suspends until the flow completes or the caller is cancelled.
        flow.collect(FlagCollector(viewModel))
    }
}
