/*
 * Maps each account item from the source to its label text, emitting "-" in its place when the
 * label or its text is null.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SpendingAccountNameFlow(
    private val source: StateFlowSource
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(SpendingAccountNameCollector(collector))
    }

    private class SpendingAccountNameCollector(
        private val collector: FlowCollector<String>
    ) : FlowCollector<AccountItem> {
        override suspend fun emit(value: AccountItem) {
            collector.emit(value.label?.text() ?: "-")
        }

    }
}
