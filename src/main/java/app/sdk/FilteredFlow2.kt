package app.sdk

/**
 * Wraps the upstream session flow so that collectors receive only approved sign-ups.
 */
internal class FilteredFlow2(val upstream: Flow2<UserSession>): Flow2<UserSession> {
    override suspend fun collect(collector: FlowCollector3<UserSession>) {
        upstream.collect(FilterCollector(collector))
    }

    class FilterCollector<T>(private val collector: FlowCollector3<T>) : FlowCollector3<T> where T: UserSession {
        override suspend fun emit(value: T) {
            // Only sessions whose user is an ApprovedSignUp go downstream; all other sessions are
            // silently dropped.
            when (value.user) {
                is ApprovedSignUp -> collector.emit(value)
                else -> {}
            }
        }
    }
}
