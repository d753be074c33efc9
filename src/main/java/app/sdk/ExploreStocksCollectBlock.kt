package app.sdk

import kotlinx.coroutines.flow.Flow

/**
 * Collects the explore sections and refreshes the quotes for the first
 * three entries of every section.
 */
class ExploreStocksCollectBlock(
    private val flow: Flow<Map<*, List<FeaturedEtfSummary>>>,
    private val viewModel: ExploreStocksViewModel,
) {
    suspend operator fun invoke() {
        // Every emission starts a fresh quote lookup, and this suspends until the flow completes.
        flow.collect { sections ->
            val summaries = sections.values.map { it.take(3) }.flatten()
            val quotesState = viewModel.quotesState
            val instruments = summaries.map { it.instrument }
            quotesState.update(InstrumentRepository.mapQuotes(viewModel.instrumentRepository, instruments))
        }
    }
}
