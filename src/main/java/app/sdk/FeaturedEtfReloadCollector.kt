/*
 * Builds the reload stream for a featured ETF. Non-null values of selectedEtfState pass through
 * ReloadDataFlatMapLatest with the given instrument, and everything it produces is emitted into
 * flowCollector.
 */
package app.sdk

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.FlowCollector

class FeaturedEtfReloadCollector(
    val viewModel: FeaturedEtfSelectionViewModel
) {
    suspend operator fun invoke(
        flowCollector: FlowCollector<Any?>,
        instrument: FeaturedEtfSummary?
    ) {
        val upstream2 = viewModel.selectedEtfState
        // Null values are dropped, so the reload step never receives an empty selection.
        val upstream1 = upstream2.filterNotNull()
        val mapped = ReloadDataFlatMapLatest(null, instrument, viewModel)
        emitAllTo(
            transformWith(upstream1, mapped),
            flowCollector
        )
    }
}
