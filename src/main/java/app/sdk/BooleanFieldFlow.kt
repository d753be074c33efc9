/*
 * Turns a stream of cards into a stream of their frozen flags, one boolean per card.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanFieldFlow(
    private val source: Flow<Card>
) : Flow<Boolean> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(BooleanFieldCollector(collector))
    }

    private class BooleanFieldCollector(
        private val downstream: FlowCollector<Boolean>
    ) : FlowCollector<Card> {
        override suspend fun emit(value: Card) {
            // Each card from the source yields exactly one emitted value, sent downstream in the
            // source's collecting coroutine.
            downstream.emit(value.isFrozen)
        }
    }
}
