/*
 * Collects a flow of sweep allocations and writes each one into the view model's
 * sweepSelectionState, which ends up holding the most recently emitted allocation.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DepositSweeperConfirmCollectBlock(
    private val flow: Flow<SweepAllocation>,
    private val viewModel: DepositSweeperPreferencesViewModel,
) {
    /**
     * Suspends until the flow completes or the caller is cancelled.
     */
    suspend fun run() {
        flow.collect(DepositSweeperConfirmCollector(viewModel))
    }

    private class DepositSweeperConfirmCollector(
        private val viewModel: DepositSweeperPreferencesViewModel,
    ) : FlowCollector<SweepAllocation> {
        override suspend fun emit(value: SweepAllocation) {
            viewModel.sweepSelectionState.value = value
        }
    }
}
