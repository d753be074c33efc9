/*
 * Wraps the on-info filter flow so that each value it lets through becomes an info sheet. Each
 * collector starts its own collection of the source.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BottomSheetFlow(
    private val source: ShowOnInfoFilterFlow,
    private val viewModel: DepositSweeperOverviewViewModel,
) : Flow<InfoSheetContent> {
    override suspend fun collect(collector: FlowCollector<InfoSheetContent>) {
        source.collect(BottomSheetCollector(collector, viewModel))
    }
}
