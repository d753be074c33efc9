/*
 * Chains the true-only filter with the on-info preference check. Only true values pass, and only
 * while that flag is not true.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowOnInfoFilterFlow(
    private val upstream: TrueFilterFlow,
    private val viewModel: DepositSweeperOverviewViewModel,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ShowOnInfoFilterCollector(collector, viewModel))
    }
}
