/*
 * Re-emits each stocks home card from the source flow, replacing it with null whenever the view
 * model reports stocks as disabled.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConditionalFlowMapper(
    private val source: Flow<HomeCard<StocksCardData>>,
    private val viewModel: HomeTabViewModel
) : Flow<HomeCard<StocksCardData>?> {
    override suspend fun collect(collector: FlowCollector<HomeCard<StocksCardData>?>) {
        source.collect(object : FlowCollector<HomeCard<StocksCardData>> {
            override suspend fun emit(value: HomeCard<StocksCardData>) {
                // The flag is read again for every emission, so a change takes effect on the next
                // card without recollecting the source.
                val conditionalWrapper: HomeCard<StocksCardData>? =
                    if (!viewModel.isStocksEnabled()) null else value
                collector.emit(conditionalWrapper)
            }
        })
    }
}
