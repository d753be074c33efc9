/*
 * Derives a display exchange name from each instrument details state. When the asset code is in
 * the ETF code set, it looks up the matching provider entry and formats that entry's name with the
 * view model's current context. Otherwise the state's own exchange name is emitted.
 */
package app.sdk

import android.content.ContextWrapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ExchangeNameFlow(
	private val source: StateFlow<InstrumentDetailsState>,
	private val viewModel: InstrumentDetailsViewModel,
) : Flow<String?> {

	override suspend fun collect(collector: FlowCollector<String?>) {
		source.collect(ExchangeNameFlowCollector(collector, viewModel))
	}

	private class ExchangeNameFlowCollector<T>(
		private val collector: FlowCollector<String?>,
		private val viewModel: InstrumentDetailsViewModel,
	) : FlowCollector<T> {

		override suspend fun emit(value: T) {
			val state = value as InstrumentDetailsState
			val isEtfCurrency = EtfProvider.etfAssetCodes.contains(state.assetCode)
			val exchangeName = if (isEtfCurrency) {
				val context = viewModel.getCurrentContext()
				// The first entry with a matching code is used. If no entry matches, the state's
				// exchangeName is emitted even though the code is in the ETF set.
				EtfProviderEntry.entries.find { it.code == state.assetCode }
					?.let { SelectionFormatter.displayName(context as ContextWrapper, it) }
					?: state.exchangeName
			} else {
				state.exchangeName
			}
			collector.emit(exchangeName)
		}
	}
}
