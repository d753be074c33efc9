/*
 * Turns each upstream value, which must be an EtfHistory, into chart state through
 * ChartBuilder.build.
 */
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.FlowCollector

class ChartStyleCollector<T>(
    private val collector: FlowCollector<FeaturedEtfSelectionState>,
    private val viewModel: FeaturedEtfDetailsViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The line color is candy, the secondary color is textColor2, and the fill drawable is
        // chart_fill_featuredetf, all looked up through the view model.
        val chartData = ChartBuilder.build(
            value as EtfHistory,
            viewModel.getColor(R.color.candy),
            viewModel.getColor(R.color.textColor2),
            viewModel.getDrawable(R.drawable.chart_fill_featuredetf)
        )
        collector.emit(chartData)
    }
}
