/*
 * Turns each price history from the upstream flow into chart data for the instrument details
 * screen. Collecting this flow starts one upstream collection, and the nested collector builds and
 * forwards one result per history, in order.
 */
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChartDataFlow(
    private val upstream: Flow<EtfHistory>,
    private val viewModel: InstrumentDetailsViewModel
) : Flow<FeaturedEtfSelectionState> {
    override suspend fun collect(collector: FlowCollector<FeaturedEtfSelectionState>) {
        upstream.collect(ChartDataCollector(collector, viewModel))
    }

    class ChartDataCollector(
        private val downstream: FlowCollector<FeaturedEtfSelectionState>,
        private val viewModel: InstrumentDetailsViewModel
    ) : FlowCollector<EtfHistory> {
        override suspend fun emit(value: EtfHistory) {
            // The colors and the drawable are looked up again on every emission, so the view model
            // must be able to resolve resources for as long as collection lasts.
            val chartData = ChartBuilder.build(
                history = value,
                strokeColor = viewModel.getColor(R.color.primary_purple),
                gridColor = viewModel.getColor(R.color.textColor2),
                fillDrawable = viewModel.getDrawable(R.drawable.chart_fill_instrument)
            )
            downstream.emit(chartData)
        }
    }
}
