/*
 * Writes each emitted currency into the view model's amount input state, replacing the previous
 * value.
 */
package app.sdk
import kotlinx.coroutines.flow.FlowCollector


class FundAccountCollector(private val viewModel: FundAccountConnectedAccountEntryViewModel) : FlowCollector<Currency> {
    override suspend fun emit(value: Currency) {
        viewModel.amountInputState.value = value
    }
}
