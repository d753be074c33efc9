/*
 * Passes each upstream value downstream unchanged, typed as a Resource rather than wrapped in one.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
internal class ResourceFlowCollector<T>(
    private val downstream: FlowCollector<Resource<T?>>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Throws ClassCastException unless the value already is a Resource; only its type argument
        // goes unchecked.
        downstream.emit(value as Resource<T?>)
    }
}
