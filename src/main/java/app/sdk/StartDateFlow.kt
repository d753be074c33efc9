package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow


/**
 * Collects a MutableStateFlow of any element type and re-emits its values as start-date text
 * through a StartDateCollector, which expects EtfHistoryEntry values or null.
 */
class StartDateFlow(
    private val upstream: MutableStateFlow<*>,
    private val viewModel: FeaturedEtfDetailsViewModel
) : Flow<CharSequence?> {
    override suspend fun collect(collector: FlowCollector<CharSequence?>) {
        upstream.collect(StartDateCollector(collector, viewModel))
    }
}
