/*
 * Builds the transaction list for each emitted jar through the view model's companion helper,
 * passing null as its last argument every time.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TransactionListFlow(
    private val source: Flow<Jar>,
    private val viewModel: JarOverviewViewModel,
) : Flow<TransactionList> {
    override suspend fun collect(collector: FlowCollector<TransactionList>) {
        source.collect {
            collector.emit(JarOverviewViewModel.transactionListFor(viewModel, it, null))
        }
    }
}
