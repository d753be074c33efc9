/*
 * Maps each account from the source flow to its name, emitting "-" when the name is empty; each
 * collect starts a fresh collection of the source.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccountNameFlow(
    private val sourceFlow: Flow<AccountItem>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        sourceFlow.collect(AccountNameCollector(collector = collector))
    }

    private class AccountNameCollector(
        private val collector: FlowCollector<String>
    ) : FlowCollector<AccountItem> {
        override suspend fun emit(value: AccountItem) {
            collector.emit(value.name.ifEmpty { "-" })
        }
    }
}
