/*
 * Wraps an untyped flow so collectors receive only ApprovedSignUp items; each collect wraps the
 * given collector and collects upstream anew.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ApprovedSignUpFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Output stays typed Any?, so collectors must still cast items themselves.
        upstream.collect(FilterIsInstanceCollector(collector))
    }

    // Passes on only ApprovedSignUp values and drops everything else.
    private class FilterIsInstanceCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            if (value is ApprovedSignUp) downstream.emit(value)
        }
    }
}
