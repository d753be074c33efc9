package app.sdk

/**
 * Narrows an upstream of any values down to ApprovedSignUp items, while the declared element type
 * stays Any?.
 */
class FilterIsInstanceFlow2(private val upstream: Flow2<Any?>) : Flow2<Any?> {
    override suspend fun collect(collector: FlowCollector3<Any?>) {
        upstream.collect(FilterIsInstanceCollector(collector))
    }

    // Passes on only ApprovedSignUp values and drops everything else.
    private class FilterIsInstanceCollector(private val downstream: FlowCollector3<Any?>) : FlowCollector3<Any?> {
        override suspend fun emit(value: Any?) {
            if (value is ApprovedSignUp) downstream.emit(value)
        }
    }
}
