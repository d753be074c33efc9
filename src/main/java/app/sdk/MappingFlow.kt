/*
 * A cold flow that fetches a result for each AccountStore from the source. It emits that result
 * downstream when it is an ApprovedSignUp, and null otherwise.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappingFlow(
    private val source: Flow<AccountStore>,
) : Flow<ApprovedSignUp?> {
    override suspend fun collect(collector: FlowCollector<ApprovedSignUp?>) =
        source.collect(MappingCollector(collector))

    class MappingCollector(
        private val collector: FlowCollector<ApprovedSignUp?>,
    ) : FlowCollector<AccountStore> {
        override suspend fun emit(value: AccountStore) {
            val result = ResultFetcher.fetch(value)
            // The safe cast turns any other result type into null instead of throwing an
            // exception.
            collector.emit(result as? ApprovedSignUp)
        }
    }
}
