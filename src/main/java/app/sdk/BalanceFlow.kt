package app.sdk

import app.sdk.Jar.TradingJar
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Cash Assets - the jar's first cash assets entry, or zero amounts in the jar's trading currency if there is none
class BalanceFlow(
    private val accountDetailsFlow: Flow<TradingJar>
) : Flow<CashAssets> {
    /**
     * Emits once per jar from accountDetailsFlow; the jar is never skipped.
     */
    override suspend fun collect(collector: FlowCollector<CashAssets>) {
        accountDetailsFlow.collect { jar ->
            val cashAssets = jar.cashAssets.firstOrNull() ?: run {
                // With no cash assets entry, all four fields are zero in the jar's trading
                // currency, so amounts still format. Entries after the first are ignored.
                val zero = CurrencyAmount(jar.tradingCurrency, BigDecimal.ZERO)
                CashAssets(zero, zero, zero, zero)
            }
            collector.emit(cashAssets)
        }
    }
}
