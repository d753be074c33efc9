package app.sdk

/**
 * Turns each ETF from the source into colored pie segments.
 */
internal class ChartPointsFlow(
    private val source: AccountDetailsFlow,
    private val viewModel: FeaturedEtfSelectionViewModel,
) : Flow2<List<PieSegment>> {
    override suspend fun collect(collector: FlowCollector3<List<PieSegment>>) {
        source.collect(ChartPointsMapper(collector, viewModel))
    }
}
