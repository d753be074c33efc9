package app.sdk

class SelectedProviderFlow(
    private val upstream: StateFlowSource
) : Flow2<EtfProviderEntry?> {
    override suspend fun collect(collector: FlowCollector3<EtfProviderEntry?>) {
        upstream.collect { summary: FeaturedEtfSummary ->
            val matched = EtfProviderEntry.values().firstOrNull { it.code == summary.code }
            collector.emit(matched)
        }
    }
}
