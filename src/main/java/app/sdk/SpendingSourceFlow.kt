package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits one label for each upstream payment method, in the same order.
 */
class SpendingSourceFlow(
    private val upstream: Flow<PaymentMethod>,
    private val stringProvider: CardDetailsViewModel
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect {
            // The when has no else branch, so a new PaymentMethod value will not compile until it
            // is mapped here.
            val resId = when (it) {
                PaymentMethod.SPEND -> R.string.au_spending_account_overview_source_spend
                PaymentMethod.PNPL -> R.string.au_spending_account_overview_source_pnpl
                // Treat PAYD as spend
                PaymentMethod.PAYD -> R.string.au_spending_account_overview_source_spend
            }

            collector.emit(stringProvider.getStringRes(resId))
        }
    }
}
