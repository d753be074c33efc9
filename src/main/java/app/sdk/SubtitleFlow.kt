/*
 * Maps each upstream sweeper state to a coloured subtitle CharSequence, emitting one subtitle per
 * state.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubtitleFlow(
    private val source: Flow<SweeperState>,
    private val viewModel: DepositSweeperOverviewViewModel,
) : Flow<CharSequence> {
    override suspend fun collect(collector: FlowCollector<CharSequence>) {
        source.collect(SubtitleCollector(collector, viewModel))
    }
}
