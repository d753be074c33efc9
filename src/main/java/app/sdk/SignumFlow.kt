package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Sign of the position's amount: 1, 0 or -1; 0 when there is no position or amount
class SignumFlow(private val source: TradeMatchFlow) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(object : FlowCollector<EtfPosition?> {
            override suspend fun emit(value: EtfPosition?) {
                // A missing position, currencyAmount or amount still emits 0, so the sign can't be
                // told apart from a zero amount.
                collector.emit(value?.currencyAmount?.amount?.signum() ?: 0)
            }
        })
    }
}
