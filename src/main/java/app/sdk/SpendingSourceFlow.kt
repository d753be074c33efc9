package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits one label for each upstream payment method, in the same order.
 */
class SpendingSourceFlow(
    private val upstream: Flow<PaymentMethod2>,
    private val stringProvider: CardDetailsViewModel
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect {
            // Only pay later draws on the pay-later jar; every card mode pays from spend.
            val resId = when (it) {
                PaymentMethod2.PAY_LATER -> R.string.au_spending_account_overview_source_pnpl
                else -> R.string.au_spending_account_overview_source_spend
            }

            collector.emit(stringProvider.getStringRes(resId))
        }
    }
}
