/*
 * Maps each upstream value, cast to EtfProvider, to a date range string whose start and end dates
 * are formatted by DateFormatter and inserted into a string resource.
 */
package app.sdk

import android.content.ContextWrapper

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.FlowCollector

class DateRangeCollector<in A>(
    private val collector: FlowCollector<String>,
    private val viewModel: FeaturedEtfSelectionViewModel
) : FlowCollector<A> {

    override suspend fun emit(value: A) {
        val etf = value as EtfProvider
        // Both dates use the view model's current context, which must be a ContextWrapper or the
        // cast throws.
        collector.emit(
            viewModel.getFormattedString(
                R.string.featuredetfs_selection_date_range,
                DateFormatter.formatDate(viewModel.currentContext as ContextWrapper, etf.startDate, false),
                DateFormatter.formatDate(viewModel.currentContext as ContextWrapper, etf.endDate, false)
            )
        )
    }
}
