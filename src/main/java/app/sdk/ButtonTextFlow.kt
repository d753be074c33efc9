/*
 * Maps each OverviewHeader from the source to a button label resolved through the view model's
 * getStringRes. Nothing runs until a caller collects this flow.
 */
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ButtonTextFlow(
    private val source: Flow<OverviewHeader>,
    private val viewModel: CryptoOverviewViewModel
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(ButtonTextCollector(collector, viewModel))
    }

    class ButtonTextCollector(
        private val collector: FlowCollector<String>,
        private val viewModel: CryptoOverviewViewModel
    ) : FlowCollector<OverviewHeader> {
        override suspend fun emit(value: OverviewHeader) {
            // An empty header gets the discover text; any other header gets the buy text.
            val resId = if (value.isEmpty) R.string.crypto_overview_discover
            else R.string.crypto_overview_buy
            collector.emit(viewModel.getStringRes(resId))
        }
    }
}
