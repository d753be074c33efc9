/*
 * Maps each upstream value, cast to EtfProvider, to a performance label: NumberFormatter formats
 * the performance, and the view model inserts the result into a string resource.
 */
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.FlowCollector

class PerformanceCollector<in A>(
    private val collector: FlowCollector<String>,
    private val viewModel: FeaturedEtfSelectionViewModel
) : FlowCollector<A> {

    override suspend fun emit(value: A) {
        val etf = value as EtfProvider
        collector.emit(
            viewModel.getFormattedString(
                R.string.featuredetfs_selection_performance,
                NumberFormatter.format(etf.performance, 0, 6)
            )
        )
    }
}
