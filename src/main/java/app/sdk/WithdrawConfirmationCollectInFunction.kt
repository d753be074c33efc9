/*
 * Runs as a suspend block that collects the source and, for each Unit signal, moves the view model
 * to its succeeded state: the posted error is cleared to null, the enabled flag goes false and the
 * success flag goes true.
 */
package app.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WithdrawConfirmationCollectInFunction(
    private val source: Flow<Unit>,
    private val viewModel: WithdrawConfirmationViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        source.collect(
            WithdrawConfirmationCollector(viewModel)
        )
    }

    private class WithdrawConfirmationCollector(
        private val viewModel: WithdrawConfirmationViewModel
    ) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            viewModel.mutableError.post(null)
            viewModel.mutableEnabled.value = false
            viewModel.mutableSuccess.value = true
        }
    }
}
