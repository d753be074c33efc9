/*
 * For each emitted EtfHistory, emits the date of its last entry, formatted by
 * DateUtils2.formatDate with the view model's context and true as the third argument.
 */
package app.sdk

import android.content.ContextWrapper
import kotlinx.coroutines.flow.FlowCollector

class LastDateCollector<T>(
    private val collector: FlowCollector<CharSequence?>,
    private val viewModel: FeaturedEtfDetailsViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null history, a null entries list, an empty list or a null date all make the collector
        // emit null instead of text.
        val lastEntry = (value as EtfHistory?)?.entries?.let { it.lastOrNull() }
        val nullableDate = lastEntry?.date
        val formatter = DateUtils2.monthDayFormat
        val endText =
            if (nullableDate == null) null else DateUtils2.formatDate(
                viewModel.currentContext as ContextWrapper,
                nullableDate.toLocalDate(),
                true
            )
        collector.emit(endText)
    }
}
