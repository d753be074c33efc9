/*
 * Builds an updated-at label from the latest history entry. The full date is formatted
 * (showMonthOnly is false). When the selected period shows intraday data, the time of the same
 * instant is appended after a space. A null entry or a null timestamp emits null.
 */
package app.sdk

import android.content.ContextWrapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class UpdatedAtFlow(
	private val source: MutableStateFlow<EtfHistoryEntry?>,
	private val viewModel: InstrumentDetailsViewModel,
) : Flow<CharSequence?> {

	override suspend fun collect(collector: FlowCollector<CharSequence?>) {
		source.collect(UpdatedAtFlowCollector(collector, viewModel))
	}

	private class UpdatedAtFlowCollector<T>(
		private val collector: FlowCollector<CharSequence?>,
		private val viewModel: InstrumentDetailsViewModel,
	) : FlowCollector<T> {

		override suspend fun emit(value: T) {
			val historyEntry = value as EtfHistoryEntry?
			val updatedAtInstant = historyEntry?.updatedAt
			val updatedAtText = if (historyEntry != null && updatedAtInstant != null) {
				val context = viewModel.getCurrentContext()
				val formatted = DateUtils2.formatDate(
					context = context as ContextWrapper,
					date = updatedAtInstant.toLocalDate(),
					showMonthOnly = false,
				)
				// The selected period is read only when an entry arrives. A period change on its
				// own does not re-emit the label; only a new, unequal history entry does.
				val showsIntraday = viewModel.selectedPeriod.value.showsIntraday
				if (showsIntraday) {
					val context2 = viewModel.getCurrentContext()
					val time = DateTimeFormatUtils.formatTime(context2 as ContextWrapper, updatedAtInstant)
					"$formatted $time"
				} else {
					formatted
				}
			} else {
				null
			}
			collector.emit(updatedAtText)
		}
	}
}
