/*
 * Chains the false-only filter with the off-info preference check. Only false values pass, and
 * only while that flag is not true.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowOffInfoFilterFlow(
    private val upstream: NotTrueFilterFlow,
    private val viewModel: DepositSweeperOverviewViewModel,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ShowOffInfoFilterCollector(collector, viewModel))
    }
}
