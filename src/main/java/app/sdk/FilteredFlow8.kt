/*
 * Wraps a flow of DocumentTypeWrapper resources so that collectors receive only its
 * Resource.Success values. collect wraps the downstream collector in a FilteredCollector and
 * collects the source through it, so filtering runs within each emission.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class FilteredFlow8(private val source: Flow<Resource<DocumentTypeWrapper>>) : Flow<Resource<DocumentTypeWrapper>> {
    override suspend fun collect(collector: FlowCollector<Resource<DocumentTypeWrapper>>) {
        source.collect(FilteredCollector(collector))
    }

    /**
     * Only Resource.Success values reach downstream; all other values are dropped without a
     * signal.
     */
    private class FilteredCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            if (value is Resource.Success<*>) {
                downstream.emit(value)
            }
        }
    }
}
