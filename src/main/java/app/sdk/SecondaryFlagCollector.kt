/*
 * Emits true for each details state whose secondaryInfo is set, and false when it is null.
 */
package app.sdk
import kotlinx.coroutines.flow.FlowCollector


class SecondaryFlagCollector<T>(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as InstrumentDetailsState).secondaryInfo != null)
    }
}
