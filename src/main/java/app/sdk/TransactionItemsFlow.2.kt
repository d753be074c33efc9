package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps subscriptions to display items, using the view model's context for colours.
 */
class TransactionItemsFlow(
    private val transactionsState: Flow<List<Subscription>>,
    private val viewModel: StocksJarAccountDetailsViewModel
) : Flow<List<TransactionItem>> {
    override suspend fun collect(collector: FlowCollector<List<TransactionItem>>) {
        // Keeps only the first five subscriptions. An empty list emits an empty item list, and one
        // entry emits one item.
        transactionsState.collect { subscriptions ->
            val items = subscriptions.take(5).map { transaction ->
                val context = viewModel.context
                TransactionItem(
                    id = transaction.id,
                    title = transaction.name,
                    date = DateFormatter.formatWeekdayAndDate(transaction.date.toLocalDate()),
                    amount = transaction.amount.formatWithSymbol(true),
                    amountColor = if (transaction.isDebit) {
                        // Money going out gets the red colour; all others get green.
                        context.getColor(R.color.primary_red)
                    } else {
                        context.getColor(R.color.primary_green)
                    }
                )
            }
            // Emits the whole list once per upstream emission, even if it is unchanged.
            collector.emit(items)
        }
    }
}
