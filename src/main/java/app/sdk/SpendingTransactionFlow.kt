/*
 * Passes on only the upstream (list type, date range) pairs whose type is TRANSACTIONS and drops
 * all others. Collecting it collects upstream once, in the same order.
 */
package app.sdk

import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpendingTransactionFlow(
    private val upstream: Flow<Pair<SpendingAccountOverviewViewModel.ListType, ClosedRange<LocalDateTime>>>,
) : Flow<Pair<SpendingAccountOverviewViewModel.ListType, ClosedRange<LocalDateTime>>> {
    override suspend fun collect(collector: FlowCollector<Pair<SpendingAccountOverviewViewModel.ListType, ClosedRange<LocalDateTime>>>) {
        upstream.collect { value ->
            if (value.first == SpendingAccountOverviewViewModel.ListType.TRANSACTIONS) {
                collector.emit(value)
            }
        }
    }
}
