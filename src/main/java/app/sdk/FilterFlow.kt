package app.sdk

/**
 * Passes on only sessions whose user is an ApprovedSignUp; every other session is dropped.
 */
class FilterFlow(private val upstream: FilterIsInstanceFlow6) : Flow2<UserSession> {
    override suspend fun collect(collector: FlowCollector3<UserSession>) {
        upstream.collect(Collector(collector))
    }

    class Collector(private val collector: FlowCollector3<UserSession>) : FlowCollector3<UserSession> {
        override suspend fun emit(value: UserSession) {
            if (value.user is ApprovedSignUp) {
                collector.emit(value)
            }
        }
    }
}
