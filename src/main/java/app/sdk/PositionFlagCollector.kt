/*
 * Emits whether each instrument details state carries a non-null position.
 */
package app.sdk
import kotlinx.coroutines.flow.FlowCollector


class PositionFlagCollector<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as InstrumentDetailsState).position != null)
    }
}
