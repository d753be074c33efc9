package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that emits a bool to signify if an instrument is excluded
 *
 * @property source A source which gives a FeaturedEtfSummary
 */
class ExcludedInstrumentFlow(private val source: StateFlowSource<FeaturedEtfSummary?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ExcludedInstrumentCollector(collector))
    }

    /**
     * Emits a bool to signify if an instrument is excluded
     */
    class ExcludedInstrumentCollector(
        private val downstream: FlowCollector<Boolean>,
    ) : FlowCollector<FeaturedEtfSummary?> {
        override suspend fun emit(value: FeaturedEtfSummary?) {
            // The result is true when the id is in EtfProvider.excludedIds. A null summary
            // throws NullPointerException and ends collection.
            val result = value!!.id in EtfProvider.excludedIds
            downstream.emit(result)
        }
    }
}
