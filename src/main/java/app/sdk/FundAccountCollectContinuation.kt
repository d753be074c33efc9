/*
 * Pushes every collected currency into the view model's amount input state.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow


suspend fun collectCurrency(flow: Flow<Currency>, viewModel: FundAccountConnectedAccountEntryViewModel) {
    val collector = FundAccountCollector(viewModel)
    flow.collect(collector)
}
