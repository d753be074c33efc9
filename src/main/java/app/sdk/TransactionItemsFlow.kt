package app.sdk

import android.content.ContextWrapper
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransactionItemsFlow(
    private val source: StateFlowSource<List<CryptoTransaction>>,
    private val viewModel: CryptoOverviewViewModel
) : Flow<List<ListItem2>> {
    override suspend fun collect(collector: FlowCollector<List<ListItem2>>) {
        source.collect(TransactionItemsCollector(collector, viewModel))
    }

    class TransactionItemsCollector(
        private val collector: FlowCollector<List<ListItem2>>,
        private val viewModel: CryptoOverviewViewModel
    ) : FlowCollector<List<CryptoTransaction>> {
        /**
         * groupBy keeps the first-seen order of dates and of transactions within each date, so
         * input order decides output order.
         */
        override suspend fun emit(value: List<CryptoTransaction>) {
            // One block per day: that day's transactions followed by its date divider
            val items = value.groupBy { it.dateTime.toLocalDate() }
                .map { (date, transactions) ->
                    val divider = listOf(SectionDivider(date.formatWeekdayAndDate(), false))
                    // Buys of an asset without a known icon fall back to the generic unknown icon.
                    transactions.map { tx ->
                        val coinIcon = when (tx) {
                            is CryptoTransaction.Buy -> coinIconForAsset(tx.asset.code) ?: R.drawable.ic_crypto_unknown_small
                            is CryptoTransaction.Sell -> R.drawable.ic_crypto_transfer
                        }
                        val context = viewModel.getAppContext()
                        // Sell labels name the spending jar as the transfer target.
                        val labelText = when (tx) {
                            is CryptoTransaction.Buy -> context.getString(
                                R.string.transaction_crypto_buy, tx.asset.name
                            )
                            is CryptoTransaction.Sell -> context.getString(
                                R.string.transaction_crypto_sell,
                                tx.asset.name,
                                context.getString(
                                    R.string.transfer_target_spending_jar_display_name
                                )
                            )
                        }
                        // Reconciled transactions show no time; all others show a 24-hour time.
                        val isReconciled = tx.status == CryptoTransaction.Status.RECONCILED
                        // The amount is shown unsigned; isSell carries the direction.
                        Transaction(
                            id = tx.id,
                            label = labelText,
                            timestamp = if (isReconciled) null
                            else timestamp24h(context as ContextWrapper, tx.dateTime),
                            amountDisplay = tx.total.abs()
                                .formatWithSymbol(includeCode = true),
                            coinIconResId = coinIcon,
                            isDraftReconciled = isReconciled,
                            isDraftPending = tx.status == CryptoTransaction.Status.INACTIVE,
                            isSell = tx is CryptoTransaction.Sell
                        )
                    } + divider
                }
                .flatten()

            // An empty input produces no items, so a single empty-state row is emitted instead.
            collector.emit(
                if (items.isEmpty()) {
                    listOf(
                        EmptyState(
                            listOf(
                                EmptyStateItem(
                                    text = viewModel.getStringRes(R.string.crypto_overview_transaction_empty_state),
                                    ctaText = null,
                                    true
                                )
                            )
                        )
                    )
                } else {
                    items
                }
            )
        }
    }
}
