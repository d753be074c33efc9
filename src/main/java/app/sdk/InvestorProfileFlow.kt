/*
 * Re-emits from the upstream flow only the user sessions whose state is SignedInState, keeping
 * upstream order and dropping every other session.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InvestorProfileFlow(private val upstream: Flow<UserSession>) : Flow<UserSession> {
    override suspend fun collect(collector: FlowCollector<UserSession>) {
        upstream.collect { session ->
            if (session.state is SignedInState) {
                collector.emit(session)
            }
        }
    }
}
