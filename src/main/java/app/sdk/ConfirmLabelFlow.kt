/*
 * Wraps an upstream flow so that collecting it yields one confirm label string per upstream value,
 * through ConfirmLabelCollector.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConfirmLabelFlow(
    private val upstream: Flow<A>,
    private val viewModel: FeaturedEtfSelectionViewModel
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(ConfirmLabelCollector(collector, viewModel))
    }
}
