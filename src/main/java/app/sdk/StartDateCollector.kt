/*
 * Emits each upstream EtfHistoryEntry's date as text, formatted with false as the third argument
 * to DateUtils2.formatDate.
 */
package app.sdk

import android.content.ContextWrapper
import kotlinx.coroutines.flow.FlowCollector

class StartDateCollector<T>(
    private val collector: FlowCollector<CharSequence?>,
    private val viewModel: FeaturedEtfDetailsViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // If the entry or its date is null, the collector emits null rather than text.
        val nullableDate = (value as EtfHistoryEntry?)?.date
        val formatter = DateUtils2.monthDayFormat
        val startText =
            if (nullableDate == null) null else DateUtils2.formatDate(
                viewModel.currentContext as ContextWrapper,
                nullableDate.toLocalDate(),
                false
            )
        collector.emit(startText)
    }
}
