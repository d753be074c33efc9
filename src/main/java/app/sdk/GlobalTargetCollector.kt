/*
 * Writes every currency from the update flow into the form state of
 * CreateGlobalSpendingTargetViewModel. collect suspends until the flow completes or the calling
 * coroutine is cancelled, and the nested emitter makes one setCurrency call for each value.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GlobalTargetCollector(
    private val globalSpendingTargetCurrencyUpdates: Flow<Currency>,
    private val createGlobalSpendingTargetViewModel: CreateGlobalSpendingTargetViewModel
) {
    suspend fun collect() {
        globalSpendingTargetCurrencyUpdates.collect(GlobalTargetEmitter(createGlobalSpendingTargetViewModel))
    }

    class GlobalTargetEmitter(
        private val createGlobalSpendingTargetViewModel: CreateGlobalSpendingTargetViewModel
    ) : FlowCollector<Currency> {
        override suspend fun emit(value: Currency) {
            createGlobalSpendingTargetViewModel.formState.setCurrency(value)
        }
    }
}
