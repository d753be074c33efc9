/*
 * On every amount, clears the loading flag and selected plan; the amount value itself is never
 * read.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

class PnplAmountEmitter(
    private val viewModel: PnplCreateAmountViewModel,
) : FlowCollector<CurrencyAmount> {
    override suspend fun emit(
        value: CurrencyAmount,
    ): Unit {
        viewModel.isLoading.value = false
        viewModel.selectedPlanId.value = null
    }
}
