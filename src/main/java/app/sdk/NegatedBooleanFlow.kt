/*
 * Exposes the inverse of a mutable boolean as a flow. Collection is forwarded upstream through a
 * collector that emits the negation of each value, so true arrives as false.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NegatedBooleanFlow(
    private val upstream: MutableValue<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        this.upstream.collect(NegatingCollector(collector))
    }

    class NegatingCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            val collector: FlowCollector<Boolean> = this.collector
            val negated: Boolean = !value
            collector.emit(negated)
        }
    }
}
