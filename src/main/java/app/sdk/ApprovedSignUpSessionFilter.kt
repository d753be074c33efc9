/*
 * Passes on only those upstream sessions whose user is an ApprovedSignUp, and drops the rest.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ApprovedSignUpSessionFilter(private val upstream: FilterIsInstanceFlow5) : Flow<UserSession> {
    override suspend fun collect(collector: FlowCollector<UserSession>) {
        upstream.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // Any upstream value that is not a UserSession, null included, throws here.
                val session = value as UserSession
                if (session.user is ApprovedSignUp) collector.emit(session)
            }
        })
    }
}
