/*
 * For each summary, finds the provider entry whose code equals the summary's code and emits null
 * when none matches. If codes repeat, the first entry in declaration order wins.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector


class SelectedProviderFlow(
    private val upstream: StateFlowSource<FeaturedEtfSummary>
) : Flow<EtfProviderEntry?> {
    override suspend fun collect(collector: FlowCollector<EtfProviderEntry?>) {
        upstream.collect { summary: FeaturedEtfSummary ->
            val matched = EtfProviderEntry.values().firstOrNull { it.code == summary.code }
            collector.emit(matched)
        }
    }
}
