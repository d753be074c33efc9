/*
 * Exposes the account id of each trading jar from the upstream source as a Flow of AccountId, with
 * one emission per upstream value.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedTransactionFlow(
    private val upstream: StateFlowSource<Jar.TradingJar>
) : Flow<AccountId> {

    override suspend fun collect(
        collector: FlowCollector<AccountId>
    ) {
        upstream.collect(
            MappedTransactionCollector(
                collector
            )
        )
    }

    class MappedTransactionCollector(
        private val collector:
        FlowCollector<AccountId>
    ) : FlowCollector<Any?> {

        override suspend fun emit(
            value: Any?
        ) {
            // The cast throws if upstream emits anything other than a Jar.TradingJar.
            collector.emit(
                (value as Jar.TradingJar).accountId
            )
        }
    }
}
