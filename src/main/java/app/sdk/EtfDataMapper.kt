/*
 * Unwraps each Resource value to its EtfHistory data and passes null along whenever the resource
 * carries none.
 */
package app.sdk
import kotlinx.coroutines.flow.FlowCollector


internal class EtfDataMapper<T>(
    private val collector: FlowCollector<EtfHistory?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val history = (value as Resource<EtfHistory>).data
        collector.emit(history)
    }
}
