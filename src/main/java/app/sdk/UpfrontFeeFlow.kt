/*
 * Exposes fund settings resources as a cold flow of nullable fees, and each collect passes every
 * resource through the upfront fee mapper.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpfrontFeeFlow(
    private val source: Flow<Resource<FundSettings>>,
    private val viewModel: PaymentModePayLaterViewModel
) : Flow<CurrencyAmount?> {
    override suspend fun collect(collector: FlowCollector<CurrencyAmount?>) {
        source.collect(UpfrontFeeMapper(collector, viewModel))
    }
}
