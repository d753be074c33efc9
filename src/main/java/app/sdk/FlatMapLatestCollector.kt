/*
 * Emits into the given collector every item of the flow that owner.transactionRepository.fetch
 * returns for the stored AccountId and the incoming range, which may be null.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class FlatMapLatestCollector(
    private val owner: TradingTransactionListViewModel,
    private val transform: AccountId
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>, value: ClosedRange?) {
        collector.emitAll(
            owner.transactionRepository.fetch(
                transform,
                value
            )
        )
    }
}
