/*
 * Turns each position from the source into the text of its quantity and emits that string. No
 * other field of the position is used.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector


class DescriptionFlow(
	private val source: Flow<EtfPosition>,
) : Flow<String> {

	override suspend fun collect(collector: FlowCollector<String>) {
		source.collect(DescriptionFlowCollector(collector))
	}

	private class DescriptionFlowCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {

		override suspend fun emit(value: T) {
			val pos = value as EtfPosition
			// Relies on the quantity's own toString, with no separate formatting step.
			val volumeText = pos.quantity.toString()
			collector.emit(volumeText)
		}
	}
}
