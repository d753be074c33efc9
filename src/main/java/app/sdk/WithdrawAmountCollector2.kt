/*
 * Pushes each Amount emitted by the flow into amountInput and suspends until the flow ends.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

internal class WithdrawAmountCollector2(private val flow: Flow<Amount>, private val viewModel: WithdrawAmountInputViewModel) {

    suspend fun collectAmounts() {
        flow.collect {
            viewModel.amountInput.update(it)
        }
    }
}
