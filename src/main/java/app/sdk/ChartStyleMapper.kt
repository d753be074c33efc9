/*
 * Builds line chart data from a nullable EtfHistory and styles it with stroke and axis colors and
 * a fill drawable, all looked up through the view model.
 */
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.FlowCollector

internal class ChartStyleMapper<T>(
    private val collector: FlowCollector<FeaturedEtfSelectionState?>,
    private val viewModel: FeaturedEtfSelectionViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null history skips ChartBuilder and the resource lookups, but null is still emitted,
        // so downstream collectors see the chart cleared.
        val history = value as EtfHistory?
        val lineChartData = history?.let { etfHistory ->
            ChartBuilder.build(
                etfHistory = etfHistory,
                strokeColor = viewModel.getColor(R.color.candy),
                axisTextColor = viewModel.getColor(R.color.textColor2),
                fillDrawable = viewModel.getDrawable(R.drawable.chart_fill_featuredetf),
            )
        }
        collector.emit(lineChartData)
    }
}
