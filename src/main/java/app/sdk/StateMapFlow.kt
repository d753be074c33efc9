/*
 * A cold flow that collects the currency upstream once for each collector, so each currency
 * emitted yields one more failure-with-split emission for as long as the upstream runs.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StateMapFlow(
    upstream: Flow<Currency>,
    sourceState: Resource<*>,
) :
    Flow<Resource.Failure<Split>> {
    private val upstream: Flow<Currency> = upstream

    private val sourceState: Resource<*> = sourceState

    override suspend fun collect(collector: FlowCollector<Resource.Failure<Split>>) {
        upstream.collect(
            StateMapCollector(
                collector,
                sourceState
            )
        )
    }
}
