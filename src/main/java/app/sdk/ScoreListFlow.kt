/*
 * Builds one pie segment per breakdown entry, holding the raw weight and a palette color picked by
 * index. It uses the same color rule as BreakdownItemFlow, so segments and rows line up by
 * position.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Allocation pie segment list
class ScoreListFlow(
    private val source: StateFlowSource<EtfProvider>,
    private val viewModel: FeaturedEtfDetailsViewModel,
) : Flow<List<PieSegment>> {
    override suspend fun collect(collector: FlowCollector<List<PieSegment>>) {
        source.collect(object : FlowCollector<EtfProvider> {
            // Weights are not filtered here, so an entry below 0.01 still gets its own segment,
            // even though its row shows fixed text.
            override suspend fun emit(value: EtfProvider) =
                collector.emit(
                    value.breakdown.mapIndexed { i, item ->
                        PieSegment(item.weight, viewModel.getColor(FeaturedEtfSelectionViewModel.DEFAULT_COLORS[i % FeaturedEtfSelectionViewModel.DEFAULT_COLORS.size]))
                    },
                )
        })
    }
}
