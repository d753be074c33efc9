/*
 * Maps each instrument details state to its asset code and forwards it. The StateFlow source
 * delivers its current state first and never completes.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow


class AssetCodeFlow(
	private val source: StateFlow<InstrumentDetailsState>,
) : Flow<String?> {

	override suspend fun collect(collector: FlowCollector<String?>) {
		source.collect(AssetCodeFlowCollector(collector))
	}

	private class AssetCodeFlowCollector<T>(private val collector: FlowCollector<String?>) : FlowCollector<T> {

		override suspend fun emit(value: T) {
			val state = value as InstrumentDetailsState
			// A null asset code is forwarded as null.
			collector.emit(state.assetCode)
		}
	}
}
