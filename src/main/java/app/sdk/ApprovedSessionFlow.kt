/*
 * Passes on only the sessions whose user is an ApprovedSignUp and drops every other session,
 * emitting nothing in its place.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector


internal class ApprovedSessionFlow(val upstream: Flow<UserSession>): Flow<UserSession> {
    override suspend fun collect(collector: FlowCollector<UserSession>) {
        // Each collect on this flow starts a new collection of upstream.
        upstream.collect(FilterCollector(collector))
    }

    class FilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> where T: UserSession {
        override suspend fun emit(value: T) {
            when (value.user) {
                is ApprovedSignUp -> collector.emit(value)
                else -> {}
            }
        }
    }
}
