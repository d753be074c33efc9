/*
 * Emits the account number of each trading jar that the wrapped flow emits.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccountNameFlow(
    private val jarFlow: Flow<TradingJar>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collect collects the jar flow again.
        jarFlow.collect { jar ->
            collector.emit(jar.accountNumber)
        }
    }
}
