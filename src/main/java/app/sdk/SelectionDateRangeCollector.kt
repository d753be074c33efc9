/*
 * Builds a date-range label for each selected EtfProvider by formatting its start and end dates
 * with false as the third argument to DateUtils2.formatDate.
 */
package app.sdk

import android.content.ContextWrapper
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.FlowCollector

class SelectionDateRangeCollector<T>(
    private val collector: FlowCollector<String>,
    private val viewModel: FeaturedEtfDetailsViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val provider = value as EtfProvider
        val formatter = DateUtils2.monthDayFormat
        val startText = DateUtils2.formatDate(viewModel.currentContext as ContextWrapper, provider.startDate, false)
        val endText = DateUtils2.formatDate(viewModel.currentContext as ContextWrapper, provider.endDate, false)
        // The start text fills the first argument of featuredetfs_selection_date_range and the end
        // text fills the second, so a new provider always yields a fresh label.
        collector.emit(
            viewModel.getFormattedString(
                R.string.featuredetfs_selection_date_range,
                startText,
                endText
            )
        )
    }
}
