/*
 * Passes a session downstream only when its user is an ApprovedSignUp; all other sessions are
 * dropped.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

class SessionFilterCollector(
    private val wrapped: FlowCollector<UserSession>,
) : FlowCollector<UserSession> {
    override suspend fun emit(value: UserSession) {
        if (value.user is ApprovedSignUp) {
            wrapped.emit(value)
        }
    }
}
