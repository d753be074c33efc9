/*
 * A Flow<Boolean> that, on every collect, routes the upstream mapper through
 * AllItemsValidCollector, so each emitted value reports whether all rules passed.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AllItemsValidFlow(
    private val upstream: PasswordRulesFlowMapper
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(AllItemsValidCollector(collector))
    }
}
