/*
 * Collecting runs onFundSuccess on the confirmation view model once for each value the Unit flow
 * emits, and suspends until that flow completes.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FundAccountConfirmationCollector(
    private val flow: Flow<Unit>,
    private val vm: FundAccountConfirmationViewModel
) {

    suspend fun collect() = flow.collect(ConfirmationEmitter(vm))

    class ConfirmationEmitter(private val vm: FundAccountConfirmationViewModel) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            vm.onFundSuccess()
        }
    }

}
