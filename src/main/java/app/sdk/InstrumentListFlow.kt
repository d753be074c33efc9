/*
 * Wraps a nullable list state flow as a flow of Resource values. Each collection wraps the
 * downstream collector in InstrumentListCollector, which emits Loading while the list is null and
 * Success otherwise, narrowed to stocks when filterStocks is set.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class InstrumentListFlow(
    upstream: MutableStateFlow<List<FeaturedEtfSummary>?>,
    private val filterStocks: Boolean
) : Flow<Resource<List<FeaturedEtfSummary>>> {
    private val upstream: Flow<List<FeaturedEtfSummary>?> = upstream

    override suspend fun collect(collector: FlowCollector<Resource<List<FeaturedEtfSummary>>>) {
        upstream.collect(InstrumentListCollector(collector, filterStocks))
    }

    class InstrumentListCollector(
        private val downstream: FlowCollector<Resource<List<FeaturedEtfSummary>>>,
        private val filterStocks: Boolean
    ) : FlowCollector<List<FeaturedEtfSummary>?> {
        override suspend fun emit(value: List<FeaturedEtfSummary>?) {
            val resource = if (value == null) {
                Resource.Loading<List<FeaturedEtfSummary>>(null)
            } else {
                try {
                    // An entry is kept only if its instrumentType contains "stock"
                    // (case-sensitive) and its assetCode is not in TRADABLE_SYMBOLS; for example,
                    // a "stock" entry whose code is listed there is dropped.
                    if (filterStocks) {
                        Resource.Success<List<FeaturedEtfSummary>>(value.filter { r ->
                            r.instrumentType.contains("stock") && r.assetCode !in EtfProvider.TRADABLE_SYMBOLS
                        })
                    } else {
                        Resource.Success<List<FeaturedEtfSummary>>(value)
                    }
                } catch (e: Exception) {
                    Resource.Failure<List<FeaturedEtfSummary>>(e, null)
                }
            }
            downstream.emit(resource)
        }
    }
}
