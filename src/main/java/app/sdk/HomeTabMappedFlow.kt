package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each upstream value on to collectors, replacing it with null
 * while [HomeTabViewModel.isRoundUpEnabledFlow] is false.
 */
class HomeTabMappedFlow(
    private val source: Flow<Any?>,
    private val viewModel: HomeTabViewModel,
) : Flow<Any?> {
    /**
     * Each collection wraps its collector anew, so the round-up check runs per value at emission
     * time.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(HomeTabMappingCollector(collector, viewModel))
    }
}
