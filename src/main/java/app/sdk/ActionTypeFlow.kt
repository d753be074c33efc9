/*
 * Turns a stream of Section values into their enum ordinals. Each downstream collector is wrapped
 * in ActionTypeCollector, so every upstream emission is forwarded as one Int in the same order.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActionTypeFlow(
    private val source: Flow<CryptoOverviewViewModel.Section>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(ActionTypeCollector(collector))
    }

    class ActionTypeCollector(
        private val collector: FlowCollector<Int>
    ) : FlowCollector<CryptoOverviewViewModel.Section> {
        override suspend fun emit(value: CryptoOverviewViewModel.Section) {
            collector.emit(value.ordinal)
        }
    }
}
