/*
 * Re-emits upstream UserSession values only while two feature flags are on, wrapping the
 * downstream collector in a new FilteringCollector on each collect.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredFlow(
    private val upstream: app.sdk.InvestorProfileFlow,
    private val sessionChecker: SessionChecker,
) : Flow<UserSession> {
    override suspend fun collect(collector: FlowCollector<UserSession>) {
        upstream.collect(
            FilteringCollector(
                collector = collector,
                sessionChecker = sessionChecker,
            )
        )
    }
}
