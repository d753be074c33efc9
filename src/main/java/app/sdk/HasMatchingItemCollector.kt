/*
 * Emits true when the upstream position is present and false when it is null.
 */
package app.sdk
import kotlinx.coroutines.flow.FlowCollector


class HasMatchingItemCollector<T>(private val collector: FlowCollector<Boolean>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as EtfPosition?) != null)
    }
}
