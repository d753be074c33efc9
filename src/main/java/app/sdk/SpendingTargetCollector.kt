/*
 * Forwards every Currency the flow emits into the view model's summaryHolder through update.
 * collect suspends the caller for as long as the flow keeps emitting.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SpendingTargetCollector(
    private val flow: Flow<Currency>,
    private val viewModel: CreateSpendingTargetViewModel,
) {

    private class SpendingTargetEmitter(
        private val viewModel: CreateSpendingTargetViewModel,
    ) : FlowCollector<Currency> {

        override suspend fun emit(value: Currency) {
            viewModel.summaryHolder.update(value)
        }
    }

    suspend fun collect() {
        flow.collect(SpendingTargetEmitter(viewModel))
    }

}
