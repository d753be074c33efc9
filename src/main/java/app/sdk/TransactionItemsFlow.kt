/*
 * Turns each emitted list of subscriptions into at most five display items. The items keep the
 * incoming order and show the name, the weekday and date, and the formatted amount.
 */
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps subscriptions to display items.
 */
class TransactionItemsFlow(
    private val transactionsState: Flow<List<Subscription>>,
    private val viewModel: StocksJarAccountDetailsViewModel
) : Flow<List<TransactionItem>> {
    override suspend fun collect(collector: FlowCollector<List<TransactionItem>>) {
        // take(5) keeps only the first five entries. Shorter lists, including empty ones, are
        // mapped whole and are still emitted.
        transactionsState.collect { subscriptions ->
            val items = subscriptions.take(5).map { transaction ->
                TransactionItem(
                    id = transaction.id,
                    iconUrl = null,
                    titleText = transaction.name,
                    subtitleText = DateFormatter.formatWeekdayAndDate(transaction.date.toLocalDate()),
                    detailText = transaction.amount.formatWithSymbol(true),
                )
            }
            collector.emit(items)
        }
    }
}
