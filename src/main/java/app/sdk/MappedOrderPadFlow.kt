/*
 * Turns an upstream flow of featured ETF summaries into a flow of display strings. Collecting it
 * collects the upstream through a private collector, which maps each value and emits the result
 * downstream in the same order. Each value is cast to FeaturedEtfSummary, so the upstream must
 * emit only that type or the cast throws. The view model supplies the context used for formatting.
 */
package app.sdk

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedOrderPadFlow<T>(
    private val upstream: Flow<T>,
    private val viewModel: InstrumentOrderPadViewModel
) : Flow<String> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(MappedOrderPadCollector(collector, viewModel))
    }

    private class MappedOrderPadCollector<T>(
        private val collector: FlowCollector<String>,
        private val viewModel: InstrumentOrderPadViewModel
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            val summary = value as FeaturedEtfSummary
            // Searches entries in declaration order and takes the first whose category matches, so
            // a later entry that shares the category is never used.
            val entry = EtfProviderEntry.values().firstOrNull {
                it.category == summary.category
            }
            // Known providers get a localized label, others keep the summary's own label
            val text = if (entry != null) {
                val context = viewModel.context()
                SelectionFormatter.format(context, entry)
            } else {
                summary.label
            }
            collector.emit(text)
        }
    }
}
