/*
 * Maps an EtfProvider value to one pie segment per breakdown item, keeping each item's percent and
 * giving it a color resolved through the view model.
 */
package app.sdk
import kotlinx.coroutines.flow.FlowCollector


internal class ChartPointsMapper<T>(
    private val collector: FlowCollector<List<PieSegment>>,
    private val viewModel: FeaturedEtfSelectionViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws for anything but an EtfProvider. Colors cycle by index modulo the
        // palette size, so with a three-color palette the fourth item reuses the first color.
        val segments = (value as EtfProvider).breakdown
            .mapIndexed { index, item ->
                PieSegment(
                    percent = item.percent,
                    color = viewModel.getColor(
                        FeaturedEtfSelectionViewModel.DEFAULT_COLORS[index % FeaturedEtfSelectionViewModel.DEFAULT_COLORS.size],
                    ),
                )
            }
        collector.emit(segments)
    }
}
