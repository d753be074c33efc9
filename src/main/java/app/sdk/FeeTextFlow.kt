/*
 * Turns a flow of amounts into a cold flow of fee text, and each collect runs the source through
 * the mapper.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FeeTextFlow(
    private val source: Flow<CurrencyAmount?>,
    private val viewModel: PaymentModePayLaterViewModel
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(FeeTextMapper(collector, viewModel))
    }
}
