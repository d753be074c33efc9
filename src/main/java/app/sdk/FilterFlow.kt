/*
 * Passes on only the UserSession values whose user is an ApprovedSignUp and drops the rest one at
 * a time. Collectors see a filtered view of the upstream flow that ends when the upstream ends.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterFlow(private val upstream: FilterIsInstanceFlow6) : Flow<UserSession> {
    override suspend fun collect(collector: FlowCollector<UserSession>) {
        upstream.collect(Collector(collector))
    }

    class Collector(private val collector: FlowCollector<UserSession>) : FlowCollector<UserSession> {
        override suspend fun emit(value: UserSession) {
            if (value.user is ApprovedSignUp) {
                collector.emit(value)
            }
        }
    }
}
