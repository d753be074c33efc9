/*
 * Each time the view model's date range changes, switches to a new inner flow built for the
 * account and forwards that flow's values into the given collector.
 */
package app.sdk

import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class TradingTransactionsFlatMap(
    private val viewModel: TradingTransactionListViewModel
) {
    suspend operator fun invoke(
        scope: FlowCollector<Any?>,
        input: AccountId
    ) {
        val innerFlow = viewModel.dateRange.flatMapLatest(FlatMapLatestCollector(null, viewModel, input))
        scope.emitAll(innerFlow)
    }
}
