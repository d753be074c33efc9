/*
 * Narrows an untyped upstream flow to a Flow<UserSession>. collect wraps the given collector in a
 * private collector that checks each value's type and forwards matching values in order, so the
 * filter runs anew for every collection.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the UserSession values of the upstream flow.
class SessionChangeFlow(
    private val upstream: Flow<Any?>,
) : Flow<UserSession> {
    override suspend fun collect(collector: FlowCollector<UserSession>) {
        upstream.collect(SessionChangeCollector(collector))
    }

    private class SessionChangeCollector(
        private val downstream: FlowCollector<UserSession>,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            if (value is UserSession) {
                downstream.emit(value)
            }
        }
    }
}
