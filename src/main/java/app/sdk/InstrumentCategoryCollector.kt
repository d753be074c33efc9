/*
 * For each list the flow emits, looks up assets by the view model's category and the summaries'
 * ids through InstrumentRepository, and passes the result to assetsByCategory.set.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InstrumentCategoryCollector(
    private val flow: Flow<List<FeaturedEtfSummary>>,
    private val viewModel: InstrumentCategoryViewModel,
) {
    suspend fun collect() {
        flow.collect(CategoryListCollector(viewModel))
    }

    internal class CategoryListCollector(
        private val viewModel: InstrumentCategoryViewModel,
    ) : FlowCollector<List<FeaturedEtfSummary>> {
        override suspend fun emit(value: List<FeaturedEtfSummary>) {
            viewModel.assetsByCategory.set(
                InstrumentRepository.assetsFor(viewModel.category, value.map { it.id })
            )
        }
    }
}
