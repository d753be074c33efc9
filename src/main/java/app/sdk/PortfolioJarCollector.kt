/*
 * Reads isTaxEnabled from the view model once and emits that single value to the given collector.
 */
package app.sdk
import kotlinx.coroutines.flow.FlowCollector


class PortfolioJarCollector(private val viewModel: HomeTabViewModel) {

    suspend operator fun invoke(flow: FlowCollector<Any>) {
        val taxEnabled = viewModel.isTaxEnabled()
        flow.emit(taxEnabled)
    }
}
