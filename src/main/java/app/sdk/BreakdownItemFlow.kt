/*
 * Turns each EtfProvider from the source into breakdown rows, one per breakdown entry and in the
 * same order. Colors are picked by index from a shared palette, the same way ScoreListFlow picks
 * them, so a row and its pie segment match.
 */
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Allocation breakdown rows: label, weight text and color
class BreakdownItemFlow(
    private val source: StateFlowSource<EtfProvider>,
    private val viewModel: FeaturedEtfDetailsViewModel,
) : Flow<List<InstrumentDetailItem>> {
    override suspend fun collect(collector: FlowCollector<List<InstrumentDetailItem>>) {
        source.collect(object : FlowCollector<EtfProvider> {
            override suspend fun emit(value: EtfProvider) =
                collector.emit(
                    value.breakdown.mapIndexed { i, item ->
                        val weightText = if (item.weight < 0.01) {
                            // Weights below 0.01 show a fixed string instead of a number: 0.005
                            // takes this branch, while 0.01 itself is formatted.
                            viewModel.getStringRes(R.string.featuredetfs_selection_breakdown_small)
                        } else {
                            item.weight.format(0, 4)
                        }
                        // i % size wraps the index, so with a five-color palette the sixth entry
                        // (i = 5) reuses the first color.
                        InstrumentDetailItem(
                            label = item.label,
                            weight = weightText,
                            color = viewModel.getColor(FeaturedEtfSelectionViewModel.DEFAULT_COLORS[i % FeaturedEtfSelectionViewModel.DEFAULT_COLORS.size]),
                        )
                    },
                )
        })
    }
}
