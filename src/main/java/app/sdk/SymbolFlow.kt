/*
 * Formats each position's price as a money string with its symbol, passing roundDown = false, and
 * emits it as a CharSequence.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector


class SymbolFlow(
	private val source: Flow<EtfPosition>,
) : Flow<CharSequence> {

	override suspend fun collect(collector: FlowCollector<CharSequence>) {
		source.collect(SymbolFlowCollector(collector))
	}

	private class SymbolFlowCollector<T>(private val collector: FlowCollector<CharSequence>) : FlowCollector<T> {

		override suspend fun emit(value: T) {
			val pos = value as EtfPosition
			val formatted = MoneyFormatAndFieldMath.formatWithSymbol(pos.price, roundDown = false)
			collector.emit(formatted)
		}
	}
}
