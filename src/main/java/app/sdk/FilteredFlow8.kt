package app.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class FilteredFlow8(private val source: Flow<FlowValue<DocumentTypeWrapper>>) : Flow<FlowValue<DocumentTypeWrapper>> {
    override suspend fun collect(collector: FlowCollector<FlowValue<DocumentTypeWrapper>>) {
        source.collect(FilteredCollector(collector))
    }

    /**
     * Only FlowValue.Success values reach downstream; all other values are dropped without a
     * signal.
     */
    private class FilteredCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            if (value is FlowValue.Success) {
                downstream.emit(value)
            }
        }
    }
}
