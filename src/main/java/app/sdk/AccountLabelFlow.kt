/*
 * Presents the parent's account items as labels: each collect wraps the downstream collector in
 * AccountLabelCollector and collects the parent through it.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccountLabelFlow(
    private val parent: StateFlowSource<AccountItem>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        parent.collect(
            AccountLabelCollector(collector)
        )
    }
}
