/*
 * Builds the crypto transaction list for the overview. Each list of CryptoTransaction from the
 * state source is grouped by calendar day into date dividers and transaction rows, or replaced by
 * a single empty-state item when there is nothing to show. TransactionItemsCollector does all the
 * work on each emission and passes one complete list downstream, so every upstream update replaces
 * the previous list rather than adding to it.
 */
package app.sdk

import android.content.ContextWrapper
import app.sdk.TransactionListItem.EmptyState
import app.sdk.TransactionListItem.SectionDivider
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CryptoTransactionItemsFlow(
    private val source: StateFlowSource<List<CryptoTransaction>>,
    private val viewModel: CryptoOverviewViewModel
) : Flow<List<TransactionListItem>> {
    override suspend fun collect(collector: FlowCollector<List<TransactionListItem>>) {
        source.collect(TransactionItemsCollector(collector, viewModel))
    }

    class TransactionItemsCollector(
        private val collector: FlowCollector<List<TransactionListItem>>,
        private val viewModel: CryptoOverviewViewModel
    ) : FlowCollector<List<CryptoTransaction>> {
        /**
         * groupBy keeps the order in which days first appear and the order of transactions within
         * each day; it does not sort. For example, transactions on Monday, Tuesday, Monday produce
         * the Monday divider, both Monday rows, then the Tuesday divider and its row.
         */
        override suspend fun emit(value: List<CryptoTransaction>) {
            // One block per day: that day's date divider followed by its transactions
            val items = value.groupBy { it.dateTime.toLocalDate() }
                .map { (date, transactions) ->
                    val divider = listOf(SectionDivider(DateFormatter.formatWeekdayAndDate(date), false))
                    // Buy rows use the coin's own icon and fall back to a generic unknown icon
                    // when the mapper returns null. Sell rows always use the transfer icon.
                    divider + transactions.map { tx ->
                        val coinIcon = when (tx) {
                            is CryptoTransaction.Buy -> CoinIconMapper.iconFor(tx.asset.code) ?: R.drawable.ic_crypto_unknown_small
                            is CryptoTransaction.Sell -> R.drawable.ic_crypto_transfer
                        }
                        // The context is fetched again for each transaction. Sell labels name both
                        // the asset and the spending jar as the transfer target, while buy labels
                        // name only the asset.
                        val context = viewModel.getAppContext()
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
                        // Reconciled transactions show their time; pending rows show none (the adapter keeps it hidden).
                        val isReconciled = tx.status == CryptoTransaction.Status.RECONCILED
                        // The amount is shown unsigned; a sell (money in) is highlighted.
                        TransactionListItem.Transaction(
                            id = tx.id,
                            title = labelText,
                            secondary = if (isReconciled) DateTimeFormatUtils.formatTime(context as ContextWrapper, tx.dateTime)
                            else null,
                            primary = tx.total.abs()
                                .formatWithSymbol(true),
                            iconRes = coinIcon,
                            iconUrl = null, roundUp = null, declined = false, untracked = false,
                            pending = tx.status != CryptoTransaction.Status.RECONCILED,
                            highlighted = tx is CryptoTransaction.Sell
                        )
                    }
                }
                .flatten()

            // items is empty only when the input list is empty, because every day group
            // contributes at least its divider. In that case a single EmptyState holding one
            // message is emitted instead.
            collector.emit(
                if (items.isEmpty()) {
                    listOf(
                        EmptyState(
                            R.drawable.transaction_list_empty_background,
                            listOf(
                                EmptyState.Message(
                                    text = viewModel.getStringRes(R.string.crypto_overview_transaction_empty_state),
                                    icon = null,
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
