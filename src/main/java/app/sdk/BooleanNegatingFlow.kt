/*
 * Wraps a MutableStateFlow of Booleans so each collector receives every value inverted, true as
 * false, without changing the stored state.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

private class BooleanNegatingFlow(private val upstream: MutableStateFlow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        upstream.collect(BooleanNegatingCollector(collector))

    private class BooleanNegatingCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Boolean> {
        // The inversion happens per emission, so collectors never see the upstream value itself.
        override suspend fun emit(value: Boolean) = downstream.emit(value.not())
    }
}
